/*
 * Encrypts passwords with an RSA public key and decrypts them with the private key, reading both
 * as Base64 from the properties on every call. Ciphertext travels as Base64, and any failure in
 * either direction becomes a BaseException with INVALID_DECODE_PASSWORD.
 */
package com.renrelin.msf.commons.auth.support.password;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.auth.support.CommonsPasswordProperties;
import com.renrelin.msf.commons.core.exception.BaseException;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Base64Utils;

public class RsaPasswordTransfer implements PasswordTransfer {
    private static final String ALGORITHM = "RSA";
    private final CommonsPasswordProperties passwordProperties;

    public RsaPasswordTransfer(CommonsPasswordProperties passwordProperties) {
        this.passwordProperties = passwordProperties;
    }

    @Override
    public String encodePassword(String rawPassword) {
        try {
            // The public key must be Base64 of an X.509 encoding. There is no blank check, so a
            // null password throws inside the try and is reported as a BaseException.
            byte[] byteKey = Base64Utils.decodeFromString(passwordProperties.getRsa2().getPublicKey());
            // 获取公钥
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(byteKey);
            PublicKey publicKey = KeyFactory.getInstance(ALGORITHM).generatePublic(publicKeySpec);
            // 加密
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // This uses the platform default charset, as does the String built in decodePassword,
            // so both ends must share it for non-ASCII passwords.
            return Base64Utils.encodeToString(cipher.doFinal(rawPassword.getBytes()));
        } catch (Exception e) {
            throw new BaseException(ApiResultCode.INVALID_DECODE_PASSWORD.getResultCode(),
                ApiResultCode.INVALID_DECODE_PASSWORD.getResultMessage());
        }
    }

    @Override
    public String decodePassword(String sourcePassword) {
        if (StringUtils.isBlank(sourcePassword)) {
            return sourcePassword;
        }
        try {
            byte[] byteContent = Base64Utils.decodeFromString(sourcePassword);
            // The private key must be Base64 of a PKCS#8 encoding.
            byte[] byteKey = Base64Utils.decodeFromString(passwordProperties.getRsa2().getPrivateKey());
            // 获取私钥
            PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(byteKey);
            PrivateKey privateKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(privateKeySpec);
            // 解密
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(byteContent));
        } catch (Exception e) {
            throw new BaseException(ApiResultCode.INVALID_DECODE_PASSWORD.getResultCode(),
                ApiResultCode.INVALID_DECODE_PASSWORD.getResultMessage());
        }
    }

}
