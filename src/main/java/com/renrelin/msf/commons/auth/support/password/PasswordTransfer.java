package com.renrelin.msf.commons.auth.support.password;

public interface PasswordTransfer {
    /**
     * 加密密码
     *
     * @param password 需加密的密码
     * @return 算法加密后的密码
     */
    String encodePassword(String password);

    /**
     * 解密密码
     *
     * @param password 待解密的密码
     * @return 算法解密后的密码
     */
    String decodePassword(String password);

    /**
     * 是否可解密
     *
     * @return true为可解密，false为不可解密
     */
    default boolean canDecode() {
        return Boolean.FALSE;
    }

}
