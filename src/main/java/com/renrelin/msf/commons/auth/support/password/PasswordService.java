package com.renrelin.msf.commons.auth.support.password;

/**
 * 密码处理
 *
 */
public interface PasswordService {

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

    /**
     * 加密MD5前的明文密码
     *
     * @param rawPassword 加密MD5前的明文密码
     * @return 不可逆的加密密码
     */
    String encodeMd5RawPassword(String rawPassword);

    /**
     * 加密前台初次传输密码
     *
     * @param decodePassword 已解密的前台初次传输密码
     * @return 不可逆的加密密码
     */
    String encodeMd5Password(String decodePassword);

    /**
     * 校验密码是否正确
     *
     * @param decodePassword     已解密的前台初次传输密码
     * @param encodedPassword    加密后的密码
     * @return true匹配，false时不匹配
     */
    boolean matchesMd5Password(String decodePassword, String encodedPassword);


    /**
     * 校验密码是否正确
     *
     * @param sourcePassword	前台初次传输密码
     * @param encodedPassword	加密后的密码
     * @return true匹配，false时不匹配
     */
    default boolean matchesSourcePassword(String sourcePassword, String encodedPassword){
        String decodePassword = decodeSourcePassword(sourcePassword);
        return matchesMd5Password(decodePassword, encodedPassword);
    }

    /**
     * 解密前台初次传输的密码
     *
     * @param sourcePassword 待解密的初次传输密码
     * @return 解密后的密码
     */
    String decodeSourcePassword(String sourcePassword);

    /**
     * 加密明文密码，生成前台初次传输密码
     *
     * @param rawPassword 需加密的明文密码
     * @return 加密后的密码
     */
    String encodeSourcePassword(String rawPassword);
}
