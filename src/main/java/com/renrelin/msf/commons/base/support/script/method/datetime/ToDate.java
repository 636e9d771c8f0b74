/*
 * Script function TODATE(value) that turns its one argument into a java.util.Date. A Date passes
 * through unchanged; otherwise the argument is cast to String and parsed with the pattern
 * yyyy-MM-dd.
 */
package com.renrelin.msf.commons.base.support.script.method.datetime;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;
import com.renrelin.msf.commons.base.util.DateUtils;

import java.text.ParseException;

/**
 * yyyy-MM-dd string format转java.util.Date.
 */
public class ToDate extends AbstractMethod {
    public static final String NAME = "TODATE";

    public ToDate() {
        super(NAME, java.util.Date.class, new Class<?>[] {Object.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Existing dates are returned as they are, so the function can be applied to a value that
        // is already a Date.
        if (args[0] instanceof java.util.Date) {
            return (java.util.Date) args[0];
        }
        try {
            // A non-String argument fails the cast with ClassCastException; text that does not
            // match the pattern raises ParseException.
            return DateUtils.parseDate((String) args[0], new String[] {"yyyy-MM-dd"});
        } catch (ParseException e) {
            // The checked ParseException is wrapped so the invoke signature needs no throws
            // clause.
            throw new RuntimeException(e);
        }
    }
}
