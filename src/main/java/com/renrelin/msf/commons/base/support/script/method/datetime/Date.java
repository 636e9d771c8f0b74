/*
 * Script function DATE(year, month, day) that builds a java.util.Date at midnight in the default
 * time zone from three Integers, using Joda-Time where month 1 is January.
 */
package com.renrelin.msf.commons.base.support.script.method.datetime;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import org.joda.time.DateTime;

/**
 * 构造日期函数.<br>
 * Date(year, month, day)
 */
public class Date extends AbstractMethod {
    public static final String NAME = "DATE";

    public Date() {
        super(NAME,
            java.util.Date.class,
            new Class<?>[] {Integer.class, Integer.class, Integer.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Joda-Time rejects values out of range, such as month 13, with an exception.
        return new DateTime((Integer) args[0], (Integer) args[1], (Integer) args[2], 0, 0, 0, 0).toDate();
    }
}
