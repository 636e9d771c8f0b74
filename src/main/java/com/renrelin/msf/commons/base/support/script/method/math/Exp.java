package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

/**
 * Number EXP(Number arg)
 */
public class Exp extends AbstractMethod {
    public Exp() {
        super("EXP", Number.class,
            new Class<?>[] {Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // e raised to the argument, as a double.
        return Math.exp(Double.parseDouble(String.valueOf(args[0])));
    }
}
