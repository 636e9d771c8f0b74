/*
 * Script function DAY(date) that returns the day of the month of a java.util.Date, from 1 to 31,
 * read in the default time zone through Joda-Time.
 */
package com.renrelin.msf.commons.base.support.script.method.datetime;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.joda.time.DateTime;

/**
 * 获取某一天.
 */
public class Day extends AbstractMethod {
    public static final String NAME = "DAY";

    public Day() {
        super(NAME,
            Integer.class,
            new Class<?>[] {java.util.Date.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return new DateTime((java.util.Date) args[0]).getDayOfMonth();
    }
}
