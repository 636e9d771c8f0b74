/*
 * Maps home component sizes to integer codes: SMALL is 0, MEDIUM is 1.
 */
package com.renrelin.msf.core.model.settings;

public enum IndextComponentType {
    SMALL(0),MEDIUM(1);
    private Integer value;
    IndextComponentType(Integer v){
        this.value = v;
    }
    public Integer getValue() {
        return value;
    }

}
