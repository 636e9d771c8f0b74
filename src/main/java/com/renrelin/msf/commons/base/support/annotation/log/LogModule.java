package com.renrelin.msf.commons.base.support.annotation.log;

/**
 * Module of a business log; its code goes to the log unless LogRequired names a tag.
 */
public enum LogModule {
    UNDEFINED("undefined"),
    LOGIN("login");

    private final String code;

    LogModule(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
