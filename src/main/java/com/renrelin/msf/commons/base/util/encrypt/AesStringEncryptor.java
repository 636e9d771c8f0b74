/*
 * Provides the default StringEncryptor bean, registered as stringEncryptor when
 * commons.base.encryptor.type is AES or unset. It encrypts text with the configured cipher
 * transformation and returns Base64. The configured password is read again on every call, and each
 * direction builds its own Cipher, so no cipher state is shared between calls. Blank input passes
 * through unchanged, and any cipher failure is logged at debug level and rethrown as
 * IllegalArgumentException.
 */
package com.renrelin.msf.commons.base.util.encrypt;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.util.Base64Utils;

@Service(value = "stringEncryptor")
//不配置时默认使用AES
@ConditionalOnProperty(prefix = "commons.base.encryptor", name = "type", havingValue = "AES", matchIfMissing = true)
public class AesStringEncryptor implements StringEncryptor {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final CommonsBaseProperties commonsBaseProperties;

    public AesStringEncryptor(CommonsBaseProperties commonsBaseProperties) {
        this.commonsBaseProperties = commonsBaseProperties;
    }

    @Override
    public String encrypt(String data) {

        // Null, empty and whitespace-only strings are returned as given, so encrypt("  ") yields "
        // ", and decrypt does the same.
        if (StringUtils.isBlank(data)) {
            return data;
        }
        byte[] byteContent = data.getBytes(StandardCharsets.UTF_8);
        try {
            // 密码同时用作密钥和IV
            byte[] password = commonsBaseProperties.getEncryptor().getPassword().getBytes(StandardCharsets.UTF_8);
            // Cipher.init rejects a key length the algorithm does not accept (AES takes 16, 24 or
            // 32 bytes), so the password's UTF-8 byte length must suit both the key and the IV;
            // otherwise the call ends in IllegalArgumentException.
            SecretKeySpec key = new SecretKeySpec(password, "AES");
            IvParameterSpec iv = new IvParameterSpec(password);
            Cipher encryptCipher = Cipher.getInstance(commonsBaseProperties.getEncryptor().getAlgorithm());
            encryptCipher.init(Cipher.ENCRYPT_MODE, key, iv);

            byte[] resultBytes = encryptCipher.doFinal(byteContent);
            return Base64Utils.encodeToString(resultBytes);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            throw new IllegalArgumentException("加密数据失败", e);
        }
    }

    @Override
    public String decrypt(String encryptedData) {
        if (StringUtils.isBlank(encryptedData)) {
            return encryptedData;
        }
        try {
            // Input that is not valid Base64 throws here and is wrapped like any cipher error.
            byte[] byteContent = Base64Utils.decodeFromString(encryptedData);
            byte[] password = commonsBaseProperties.getEncryptor().getPassword().getBytes(StandardCharsets.UTF_8);
            SecretKeySpec key = new SecretKeySpec(password, "AES");
            IvParameterSpec iv = new IvParameterSpec(password);
            Cipher decryptCipher = Cipher.getInstance(commonsBaseProperties.getEncryptor().getAlgorithm());
            decryptCipher.init(Cipher.DECRYPT_MODE, key, iv);

            byte[] resultBytes = decryptCipher.doFinal(byteContent);
            // The bytes are read as UTF-8, matching how encrypt encoded the plaintext.
            return new String(resultBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            throw new IllegalArgumentException("解密数据失败", e);
        }
    }
}
