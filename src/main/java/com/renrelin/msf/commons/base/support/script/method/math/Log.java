package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

/**
 * Number LOG(Number arg)
 */
public class Log extends AbstractMethod {
    public Log() {
        super("LOG", Number.class,
            new Class<?>[] {Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Base 10 logarithm, as a double: LOG(1000) gives 3.0.
        return Math.log10(Double.parseDouble(String.valueOf(args[0])));
    }
}
