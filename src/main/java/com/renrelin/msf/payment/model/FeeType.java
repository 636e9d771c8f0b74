/*
 * Enumerates the two fee kinds, SCALE and FIXED, in this order.
 */
package com.renrelin.msf.payment.model;

public enum FeeType {
    SCALE,
    FIXED
}
