/*
 * Approval states with a display name and a numeric code from 1 to 3; the static lookups map a
 * stored code back to its constant or its name.
 */
package com.renrelin.msf.core.model;

public enum  ApprovalStatus {
    APPROVING("待审核",1),
    APPROVEPASS("审核通过",2),
    APPROVEFAIL("审核不通过",3);

    private final String name;
    private final Integer value;

    ApprovalStatus(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Scans values() in order and returns null for a null code or an unmatched one such as 4, so
     * callers must null-check.
     */
    public static ApprovalStatus getStatusByValue(Integer value) {
        if (value == null) {
            return null;
        }
        for (ApprovalStatus m : values()) {
            if (value.equals(m.value)) {
                return m;
            }
        }
        return null;
    }

    public static String getName(Integer value) {
        if (value == null) {
            return null;
        }
        for (ApprovalStatus m : values()) {
            if (value.equals(m.value)) {
                return m.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }
}
