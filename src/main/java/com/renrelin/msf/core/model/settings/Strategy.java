/*
 * Codes update strategies as integers: AUTO 0, LAZY 1, FORCE 2.
 */
package com.renrelin.msf.core.model.settings;

public enum Strategy {
    AUTO(0),LAZY(1),FORCE(2);
    private Integer value;
    Strategy(Integer v){
        this.value = v;
    }
    public Integer getValue() {
        return value;
    }

}
