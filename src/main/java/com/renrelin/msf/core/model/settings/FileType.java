/*
 * Maps file location kinds to stored integer codes: LOCAL 1, REMOTE 2.
 */
package com.renrelin.msf.core.model.settings;

public enum FileType {
    LOCAL(1),REMOTE(2);
    private Integer value;
    FileType(Integer v){
        this.value = v;
    }
    public Integer getValue() {
        return value;
    }

}
