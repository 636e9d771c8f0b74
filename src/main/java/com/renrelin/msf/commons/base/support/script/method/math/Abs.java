package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import java.math.BigDecimal;

/**
 * Number ABS(Number arg)
 */
public class Abs extends AbstractMethod {
    public Abs() {
        super("ABS", Number.class,
            new Class<?>[] {Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Exact through the string form, keeping the scale: -3 gives 3 and -2.50 gives 2.50.
        return new BigDecimal(String.valueOf(args[0])).abs();
    }
}
