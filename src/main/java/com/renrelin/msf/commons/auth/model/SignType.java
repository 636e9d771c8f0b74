/*
 * Lists the digest and HMAC algorithms used for signing. Each constant carries the algorithm name
 * that the signing code hands to MessageDigest or Mac.
 */
package com.renrelin.msf.commons.auth.model;

import org.apache.commons.lang3.StringUtils;

/**
 * 摘要算法枚举类
 * 
 */
public enum SignType {
    MD5("MD5"),
    SHA1("SHA1"),
    SHA256("SHA-256"),
    HMAC_MD5("HmacMD5"),
    HMAC_SHA1("HmacSHA1"),
    HMAC_SHA256("HmacSHA256"),
    ;

    private final String name;

    SignType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    
    /**
     * A blank value returns null. Otherwise the value may match either form, so "SHA-256" and
     * "SHA256" both give SHA256. Anything unmatched gives null.
     */
    public static SignType getEnum(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        // 支持code和name去定位
        for (SignType signType : SignType.values()) {
                if (signType.getName().equals(value) || signType.name().equals(value)) {
                    return signType;
                }
            
        }
        return null;
    }
}
