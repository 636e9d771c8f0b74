package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import java.math.BigDecimal;

/**
 * Number MAX(Number arg1, Number arg2)
 */
public class Max extends AbstractMethod {
    public Max() {
        super("MAX", Number.class,
            new Class<?>[] {Number.class, Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Compared by value whatever the Number types; the greater argument is returned as given.
        return new BigDecimal(String.valueOf(args[0])).compareTo(new BigDecimal(String.valueOf(args[1]))) >= 0
            ? args[0] : args[1];
    }
}
