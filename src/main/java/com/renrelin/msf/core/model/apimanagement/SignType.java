/*
 * Signing algorithms, each holding the name string that ApiAppInfo stores as signType, e.g. SHA256
 * holds "SHA-256".
 */
package com.renrelin.msf.core.model.apimanagement;

public enum SignType {
    MD5("MD5"),
    SHA1("SHA1"),
    SHA256("SHA-256"),
    HMAC_MD5("HmacMD5"),
    HMAC_SHA1("HmacSHA1"),
    HMAC_SHA256("HmacSHA256");
    private String name;
    SignType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
