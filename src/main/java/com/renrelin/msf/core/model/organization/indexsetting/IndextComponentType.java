/*
 * Gives each home-page component size a fixed integer code, read through getValue: SMALL is 0,
 * MEDIUM is 1.
 */
package com.renrelin.msf.core.model.organization.indexsetting;

/**
 * 领域-枚举：首页组件类型
 */
public enum IndextComponentType {
    SMALL(0),//小应用
    MEDIUM(1);//中应用

    private Integer value;

    IndextComponentType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
