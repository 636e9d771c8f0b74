/*
 * Script function FLOOR(number) that rounds any Number down to a whole value and returns it as a
 * long.
 */
package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

/**
 * Number FLOOR(Number arg)
 */
public class Floor extends AbstractMethod {
    public Floor() {
        super("FLOOR", Number.class,
            new Class<?>[] {Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Parsed from the string form like CEILING; 2.9 gives 2 and -2.1 gives -3.
        return (long) Math.floor(Double.parseDouble(String.valueOf(args[0])));
    }

}
