/*
 * Single-constant enum for response formats; ApiAppInfo stores JSON's value string.
 */
package com.renrelin.msf.core.model.apimanagement;

/**
 * 响应格式
 */
public enum ContentType {
    JSON("json");

    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
