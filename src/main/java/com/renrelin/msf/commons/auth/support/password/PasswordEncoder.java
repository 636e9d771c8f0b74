package com.renrelin.msf.commons.auth.support.password;

public interface PasswordEncoder {

    /**
     * 加密明文密码
     *
     * @param rawPassword 明文密码
     * @return 不可逆的加密密码
     */
    String encode(String rawPassword);

    /**
     * 校验密码是否正确
     *
     * @param rawPassword     明文密码
     * @param encodedPassword 加密后的密码
     * @return true匹配，false时不匹配
     */
    boolean matches(String rawPassword, String encodedPassword);

}
