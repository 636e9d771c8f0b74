/*
 * Script function CEILING(number) that rounds any Number up to the next whole value and returns it
 * as a long.
 */
package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

/**
 * Number CEILING(Number arg)
 */
public class Ceiling extends AbstractMethod {
    public Ceiling() {
        super("CEILING", Number.class,
            new Class<?>[] {Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // The value goes through its string form to reach a double, so any Number subclass works;
        // 2.1 gives 3 and -2.1 gives -2.
        return (long) Math.ceil(Double.parseDouble(String.valueOf(args[0])));
    }
}
