package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

/**
 * Number SQRT(Number arg)
 */
public class Sqrt extends AbstractMethod {
    public Sqrt() {
        super("SQRT", Number.class,
            new Class<?>[] {Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Square root, as a double; a negative argument gives NaN.
        return Math.sqrt(Double.parseDouble(String.valueOf(args[0])));
    }
}
