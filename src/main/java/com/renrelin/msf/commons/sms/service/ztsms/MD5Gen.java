package com.renrelin.msf.commons.sms.service.ztsms;

import org.apache.commons.codec.digest.DigestUtils;

public final class MD5Gen {

    private MD5Gen() {
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String getMD5(String text) {
        return DigestUtils.md5Hex(text);
    }
}
