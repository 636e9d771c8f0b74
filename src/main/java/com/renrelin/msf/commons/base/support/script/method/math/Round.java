package com.renrelin.msf.commons.base.support.script.method.math;

import com.renrelin.msf.commons.base.support.script.method.AbstractMethod;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number ROUND(Number arg, Integer digits)
 */
public class Round extends AbstractMethod {
    public Round() {
        super("ROUND", Number.class,
            new Class<?>[] {Number.class, Integer.class});
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Half up to the given number of decimal places: ROUND(2.345, 2) gives 2.35 and
        // ROUND(-2.5, 0) gives -3.
        return new BigDecimal(String.valueOf(args[0])).setScale((Integer) args[1], RoundingMode.HALF_UP);
    }
}
