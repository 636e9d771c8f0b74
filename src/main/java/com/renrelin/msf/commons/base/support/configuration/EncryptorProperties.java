/*
 * Plain holder for the encryptor settings; it has no logic of its own.
 */
package com.renrelin.msf.commons.base.support.configuration;

/**
 * Settings bound under commons.base.encryptor through CommonsBaseProperties. type AES (the
 * default) uses the password as key and IV with the given cipher algorithm; type PBE hands these
 * settings to Jasypt.
 */
public class EncryptorProperties {
    /**
     * Defaults to "AES" when the property is absent.
     */
    private String type = "AES";

    /**
     * No default; it stays null unless configured.
     */
    private String password;

    private String algorithm;

    /**
     * Defaults when unset: 1000 key-derivation iterations, a pool of one and base64 output. Per
     * the class comment, these feed only the PBE type.
     */
    private Integer keyObtentionIterations = 1000;

    private Integer poolSize = 1;

    private String stringOutputType = "base64";

    /**
     * Null unless set, which leaves the salt-generator choice to whatever reads these settings.
     */
    private String saltGeneratorClassName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public Integer getKeyObtentionIterations() {
        return keyObtentionIterations;
    }

    public void setKeyObtentionIterations(Integer keyObtentionIterations) {
        this.keyObtentionIterations = keyObtentionIterations;
    }

    public Integer getPoolSize() {
        return poolSize;
    }

    public void setPoolSize(Integer poolSize) {
        this.poolSize = poolSize;
    }

    public String getStringOutputType() {
        return stringOutputType;
    }

    public void setStringOutputType(String stringOutputType) {
        this.stringOutputType = stringOutputType;
    }

    public String getSaltGeneratorClassName() {
        return saltGeneratorClassName;
    }

    public void setSaltGeneratorClassName(String saltGeneratorClassName) {
        this.saltGeneratorClassName = saltGeneratorClassName;
    }
}
