/*
 * Lists app file locations with the integer codes AppSettings stores in fileType.
 */
package com.renrelin.msf.core.model.organization.appsetting;

public enum FileType {
    LOCAL(1),
    REMOTE(2);
    private Integer value;

    FileType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }
}
