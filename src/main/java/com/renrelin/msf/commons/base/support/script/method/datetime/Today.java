/*
 * Script function TODAY() with no arguments that returns a new java.util.Date for the current
 * instant, with the time of day not cleared.
 */
package com.renrelin.msf.commons.base.support.script.method.datetime;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

/**
 * 获取当前时间.
 */
public class Today extends AbstractMethod {

    public Today() {
        super("TODAY",
            java.util.Date.class,
            new Class<?>[] {});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return new java.util.Date();
    }
}
