/*
 * Binds the commons.auth.password.* properties. transfer names how the front end encrypts
 * passwords in transit. The aes and rsa2 groups hold the keys for those two modes; any other
 * transfer value means MD5.
 */
package com.renrelin.msf.commons.auth.support;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>
 * 密码传输配置参数：传输加密方式（AES、RSA2，其他为MD5）及其秘钥
 * </p>
 *
 */
@ConfigurationProperties("commons.auth.password")
public class CommonsPasswordProperties {
    /**
     * 前台密码传输加密方式
     */
    private String transfer;

    /**
     * Created up front so Spring binds commons.auth.password.aes.* into this instance, and getAes
     * returns an empty group instead of null when nothing is configured.
     */
    private Aes aes = new Aes();

    /**
     * Created eagerly for the same reason as aes, so getRsa2 is non-null until a setter replaces
     * it.
     */
    private Rsa2 rsa2 = new Rsa2();

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public Aes getAes() {
        return aes;
    }

    public void setAes(Aes aes) {
        this.aes = aes;
    }

    public Rsa2 getRsa2() {
        return rsa2;
    }

    public void setRsa2(Rsa2 rsa2) {
        this.rsa2 = rsa2;
    }

    /**
     * Names that transfer is compared against; getName returns the text form, "AES" or "RSA2".
     */
    public enum TransferType {
        AES("AES"),
        RSA2("RSA2");

        private final String name;

        TransferType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class Aes {
        /**
         * 秘钥，同时作为IV，16字节
         */
        private String key;

        /**
         * 加密算法，如 AES/CBC/PKCS5Padding
         */
        private String algorithm;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public void setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
        }
    }

    public static class Rsa2 {
        /**
         * 私钥(Base64, PKCS#8)，用于解密
         */
        private String privateKey;

        /**
         * 公钥(Base64, X.509)，用于加密
         */
        private String publicKey;

        public String getPrivateKey() {
            return privateKey;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }
}
