/*
 * Enumerates edit levels, each fixed to an Integer code: SYSTEM 0, CUSTOM 1, COMPANY 2.
 */
package com.renrelin.msf.core.model.dictionary;

public enum EditLevel {
    SYSTEM(0), //系统级
    CUSTOM(1), //自定义
    COMPANY(2) //公司级
    ;//0,系统级,1:自定义,2:公司级;
    private Integer value;
    private EditLevel(Integer value) {
        this.value = value;
    }
    public Integer getValue() {
        return value;
    }
}
