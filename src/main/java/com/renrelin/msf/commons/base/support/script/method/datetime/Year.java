/*
 * Script function YEAR(date) that returns the year of a java.util.Date as an Integer, read in the
 * default time zone through Joda-Time.
 */
package com.renrelin.msf.commons.base.support.script.method.datetime;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.joda.time.DateTime;

/**
 * 获取某一年.
 */
public class Year extends AbstractMethod {
    public Year() {
        super("YEAR",
            Integer.class,
            new Class<?>[] {java.util.Date.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return new DateTime((java.util.Date) args[0]).getYear();
    }
}
