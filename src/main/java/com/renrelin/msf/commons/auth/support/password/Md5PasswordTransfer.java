/*
 * The encoded form is an MD5 hex digest of the platform-default bytes. Decoding returns the input
 * unchanged, and canDecode reports true.
 */
package com.renrelin.msf.commons.auth.support.password;

import org.springframework.util.DigestUtils;

public class Md5PasswordTransfer implements PasswordTransfer {

    @Override
    public String encodePassword(String rawPassword) {
        return DigestUtils.md5DigestAsHex(rawPassword.getBytes());
    }

    @Override
    public String decodePassword(String sourcePassword) {
        return sourcePassword;
    }

    @Override
    public boolean canDecode() {
        return true;
    }
}
