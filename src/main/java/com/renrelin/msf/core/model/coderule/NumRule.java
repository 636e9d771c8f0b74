/*
 * Serial-number generation rules with Integer codes; only AUTO_INCREMENT, code 0, exists.
 */
package com.renrelin.msf.core.model.coderule;

/**
 * 流水号生成规则
 */
public enum NumRule {
    AUTO_INCREMENT(0);  // 自增

    private final Integer value;

    NumRule(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
