/*
 * String constants naming the principal and late-fee amount kinds; never instantiated.
 */
package com.renrelin.msf.payment.model;

public class AmountType {

    private AmountType() {
    }

    public static final String PRINCIPAL = "principal";
    public static final String LATEFEE = "lateFee";
}
