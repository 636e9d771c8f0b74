/*
 * Script function NOW() with no arguments that returns a new java.util.Date holding the current
 * instant, time of day included.
 */
package com.renrelin.msf.commons.base.support.script.method.datetime;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

/**
 * 获取当前时间.
 */
public class Now extends AbstractMethod {

    public Now() {
        super("NOW",
            java.util.Date.class,
            new Class<?>[] {});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return new java.util.Date();
    }
}
