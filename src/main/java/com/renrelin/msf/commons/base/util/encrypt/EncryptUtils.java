/*
 * Exposes the injected StringEncryptor bean through static encrypt and decrypt calls, by storing
 * the Spring-managed instance in a static field once it is initialised.
 */
package com.renrelin.msf.commons.base.util.encrypt;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EncryptUtils {

    @Autowired
    private StringEncryptor stringEncryptor;

    private static EncryptUtils encryptUtils;

    @PostConstruct
    public void init() {
        //到静态变量中,代码中通过静态方法调用
        encryptUtils = this;
    }

    /**
     * 加密
     */
    public static String encrypt(String data) {
        // Works only after init has run; before that, encryptUtils is null.
        return encryptUtils.stringEncryptor.encrypt(data);
    }

    /**
     * 解密
     */
    public static String decrypt(String encryptedData) {
        return encryptUtils.stringEncryptor.decrypt(encryptedData);
    }
}
