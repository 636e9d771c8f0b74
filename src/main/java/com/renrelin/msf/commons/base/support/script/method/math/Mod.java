package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import java.math.BigDecimal;

/**
 * Number MOD(Number dividend, Number divisor)
 */
public class Mod extends AbstractMethod {
    public Mod() {
        super("MOD", Number.class,
            new Class<?>[] {Number.class, Number.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // The remainder, exact, with the sign of the dividend: MOD(7, 3) gives 1, MOD(-7, 3) gives -1;
        // a zero divisor throws ArithmeticException.
        return new BigDecimal(String.valueOf(args[0])).remainder(new BigDecimal(String.valueOf(args[1])));
    }
}
