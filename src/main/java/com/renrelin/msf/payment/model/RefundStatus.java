package com.renrelin.msf.payment.model;

/**
 * 退款状态; the value is what Refund stores in its status column. A new refund waits.
 */
public enum RefundStatus {
    WAIT("wait");

    private final String value;

    RefundStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
