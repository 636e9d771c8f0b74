/*
 * Encrypts and decrypts transferred passwords with AES, using the key and cipher transformation
 * from the shared properties. Both directions build a fresh cipher through getCipher, convert
 * between UTF-8 text and Base64 ciphertext, and turn any failure into a BaseException with the
 * matching result code.
 */
package com.renrelin.msf.commons.auth.support.password;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.auth.support.CommonsPasswordProperties;
import com.renrelin.msf.commons.core.exception.BaseException;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Base64Utils;

public class AesPasswordTransfer implements PasswordTransfer {
    private final CommonsPasswordProperties passwordProperties;

    public AesPasswordTransfer(CommonsPasswordProperties passwordProperties) {
        this.passwordProperties = passwordProperties;
    }

    @Override
    public String encodePassword(String rawPassword) {
        // Null, empty and whitespace-only values come back as given, so callers can receive null
        // or an unencrypted blank.
        if (StringUtils.isBlank(rawPassword)) {
            return rawPassword;
        }
        byte[] byteContent = rawPassword.getBytes(StandardCharsets.UTF_8);
        try {
            final Cipher encryptCipher = getCipher(Cipher.ENCRYPT_MODE);
            byte[] resultBytes = encryptCipher.doFinal(byteContent);
            return Base64Utils.encodeToString(resultBytes);
        } catch (Exception e) {
            throw new BaseException(ApiResultCode.INVALID_ENCODE_PASSWORD.getResultCode(),
                ApiResultCode.INVALID_ENCODE_PASSWORD.getResultMessage());
        }
    }

    @Override
    public String decodePassword(String sourcePassword) {
        if (StringUtils.isBlank(sourcePassword)) {
            return sourcePassword;
        }
        try {
            // Base64 decoding is inside the try, so malformed input is reported like a wrong key
            // or bad padding.
            byte[] byteContent = Base64Utils.decodeFromString(sourcePassword);
            //获取解密器
            final Cipher decryptCipher = getCipher(Cipher.DECRYPT_MODE);
            byte[] resultBytes = decryptCipher.doFinal(byteContent);
            return new String(resultBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BaseException(ApiResultCode.INVALID_DECODE_PASSWORD.getResultCode(),
                ApiResultCode.INVALID_DECODE_PASSWORD.getResultMessage());
        }
    }

    /**
     * A new cipher is built on every call, so calls share no cipher state. The key string's UTF-8
     * bytes serve as both AES key and IV, so they must be a valid AES key length, and exactly 16
     * bytes for a mode such as CBC that needs a 16-byte IV.
     */
    private Cipher getCipher(int mode) throws Exception {
        byte[] password = passwordProperties.getAes().getKey().getBytes(StandardCharsets.UTF_8);
        SecretKeySpec key = new SecretKeySpec(password, "AES");
        IvParameterSpec iv = new IvParameterSpec(password);
        Cipher cipher = Cipher.getInstance(passwordProperties.getAes().getAlgorithm());
        cipher.init(mode, key, iv);
        return cipher;
    }
}
