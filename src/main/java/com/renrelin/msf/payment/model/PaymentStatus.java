/*
 * Payment states, each pairing a lowercase key with a Chinese display label; getName turns a
 * stored key into its label.
 */
package com.renrelin.msf.payment.model;

public enum PaymentStatus {
    EXCEPTION("exception", "接口异常"),
    WAIT("wait", "等待支付"),
    SUCCESS("success", "支付成功"),
    FAILURE("failure", "支付失败");

    private String key;
    private String value;

    /**
     * Scans the constants in declaration order and returns the label of the first exact,
     * case-sensitive key match, such as "success" to SUCCESS's label. It returns an empty string
     * when none match, and a null key throws NullPointerException.
     */
    public static String getName(String key) {
        for (PaymentStatus ps : PaymentStatus.values()) {
            if (key.equals(ps.getKey())) {
                return ps.getValue();
            }
        }
        return "";
    }

    public String getKey() {
        return key;
    }

    /**
     * Enum constants are single shared instances, so any setter call changes the value for all
     * code using that constant.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    PaymentStatus(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
