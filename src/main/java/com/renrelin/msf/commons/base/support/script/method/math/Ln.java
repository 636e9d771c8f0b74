package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

/**
 * Number LN(Number arg)
 */
public class Ln extends AbstractMethod {
    public Ln() {
        super("LN", Number.class,
            new Class<?>[] {Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Natural logarithm, as a double; 0 gives -Infinity and a negative argument NaN.
        return Math.log(Double.parseDouble(String.valueOf(args[0])));
    }
}
