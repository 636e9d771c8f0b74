/*
 * Contract: decrypt reverses encrypt for the bean selected by configuration.
 */
package com.renrelin.msf.commons.base.util.encrypt;

/**
 * 实现加密解密
 * 根据数据加密配置注入实现类
 */
public interface StringEncryptor {

    String encrypt(String data);

    String decrypt(String encryptedData);
}
