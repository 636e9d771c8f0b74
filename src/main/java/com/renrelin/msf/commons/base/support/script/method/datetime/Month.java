/*
 * Script function MONTH(date) that returns the month of a java.util.Date as 1 to 12, with January
 * as 1, read through Joda-Time in the default time zone.
 */
package com.renrelin.msf.commons.base.support.script.method.datetime;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.joda.time.DateTime;

/**
 * 获取某一月.
 */
public class Month extends AbstractMethod {
    public Month() {
        super("MONTH",
            Integer.class,
            new Class<?>[] {java.util.Date.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return new DateTime((java.util.Date) args[0]).getMonthOfYear();
    }
}
