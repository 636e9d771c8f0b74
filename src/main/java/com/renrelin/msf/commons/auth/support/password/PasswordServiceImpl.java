/*
 * Combines a password encoder with a transfer chosen from the properties. Transferred passwords
 * are decoded by the transfer, then MD5-hashed when the transfer's canDecode is false, and finally
 * hashed or matched by the encoder.
 */
package com.renrelin.msf.commons.auth.support.password;

import com.renrelin.msf.commons.auth.support.CommonsPasswordProperties;

import org.springframework.util.DigestUtils;

/**
 * 密码处理服务
 *
 */
public class PasswordServiceImpl implements PasswordService {
    private final CommonsPasswordProperties passwordProperties;
    private final PasswordEncoder passwordEncoder;
    private final PasswordTransfer passwordTransfer;


    /**
     * passwordProperties is assigned first because getPasswordTransfer reads it. Both factory
     * methods run from the constructor, so an override cannot rely on subclass fields, which are
     * not yet initialized.
     */
    public PasswordServiceImpl(CommonsPasswordProperties passwordProperties) {
        this.passwordProperties = passwordProperties;
        this.passwordEncoder = getPasswordEncoder();
        this.passwordTransfer = getPasswordTransfer();
    }

    protected PasswordEncoder getPasswordEncoder() {
        return new BCryptPasswordEncoder();
    }

    protected PasswordTransfer getPasswordTransfer() {
        // The transfer setting is compared case-insensitively with the AES and RSA2 names. Any
        // other value, including null, selects the MD5 transfer.
        if (CommonsPasswordProperties.TransferType.AES.getName().equalsIgnoreCase(passwordProperties.getTransfer())) {
            return new AesPasswordTransfer(passwordProperties);
        } else if (CommonsPasswordProperties.TransferType.RSA2.getName().equalsIgnoreCase(passwordProperties.getTransfer())) {
            return new RsaPasswordTransfer(passwordProperties);
        } else {
            return new Md5PasswordTransfer();
        }
    }

    @Override
    public String encode(String rawPassword) {
        return this.passwordEncoder.encode(rawPassword);
    }

    @Override
    public boolean matches(String rawPassword, String encodedPassword) {
        return this.passwordEncoder.matches(rawPassword, encodedPassword);
    }

    @Override
    public String encodeMd5RawPassword(String rawPassword) {
        //先进行md5加密
        String md5Password = DigestUtils.md5DigestAsHex(rawPassword.getBytes());
        return encode(md5Password);
    }

    @Override
    public String encodeMd5Password(String decodePassword) {
        String md5Password = decodePassword;
        //解密后的密码为明文时，需要先进行md5加密
        if (!this.passwordTransfer.canDecode()) {
            md5Password = DigestUtils.md5DigestAsHex(decodePassword.getBytes());
        }
        return encode(md5Password);
    }

    @Override
    public boolean matchesMd5Password(String decodePassword, String encodedPassword) {
        String md5Password = decodePassword;
        //解密后的密码为明文时，需要先进行md5加密
        if (!this.passwordTransfer.canDecode()) {
            md5Password = DigestUtils.md5DigestAsHex(decodePassword.getBytes());
        }
        return matches(md5Password, encodedPassword);
    }

    @Override
    public String decodeSourcePassword(String sourcePassword) {
        return this.passwordTransfer.decodePassword(sourcePassword);
    }

    @Override
    public String encodeSourcePassword(String rawPassword) {
        return this.passwordTransfer.encodePassword(rawPassword);
    }
}
