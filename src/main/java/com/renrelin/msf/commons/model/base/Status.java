/*
 * Each constant carries its stored integer, which getValue returns, e.g. ENABLED gives 1 and
 * DISABLED gives 0.
 */
package com.renrelin.msf.commons.model.base;

/**
 * [描述]: 启用状态, 存储值 0:未启用, 1:已启用.
 */
public enum Status {

    DISABLED(0), ENABLED(1);

    private final Integer value;

    Status(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
