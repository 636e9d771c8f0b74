/*
 * Registered as the stringEncryptor bean only when commons.base.encryptor.type is PBE. It builds a
 * pooled Jasypt PBE encryptor once, in the constructor, from the configured password, algorithm,
 * iteration count, pool size and output type, then passes encrypt and decrypt straight to it.
 * Unlike the AES variant, blank input is not short-circuited here.
 */
package com.renrelin.msf.commons.base.util.encrypt;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;

import org.apache.commons.lang3.StringUtils;
import org.jasypt.encryption.pbe.PooledPBEStringEncryptor;
import org.jasypt.encryption.pbe.config.SimpleStringPBEConfig;
import org.jasypt.salt.StringFixedSaltGenerator;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

@Service(value = "stringEncryptor")
@ConditionalOnProperty(prefix = "commons.base.encryptor", name = "type", havingValue = "PBE")
public class JasyptStringEncryptor implements StringEncryptor {
    private static final String SALT_GENERATOR_CLASS = "org.jasypt.salt.StringFixedSaltGenerator";

    private final CommonsBaseProperties commonsBaseProperties;
    private PooledPBEStringEncryptor encryptor;

    public JasyptStringEncryptor(CommonsBaseProperties commonsBaseProperties) {
        this.commonsBaseProperties = commonsBaseProperties;
        // Runs during construction, so later property changes are not picked up, and an overriding
        // initEncryptor in a subclass runs before that subclass's own fields are set.
        initEncryptor();
    }

    protected void initEncryptor() {
        this.encryptor = new PooledPBEStringEncryptor();
        SimpleStringPBEConfig config = new SimpleStringPBEConfig();
        config.setPassword(commonsBaseProperties.getEncryptor().getPassword());
        config.setAlgorithm(commonsBaseProperties.getEncryptor().getAlgorithm());
        config.setKeyObtentionIterations(commonsBaseProperties.getEncryptor().getKeyObtentionIterations());
        config.setPoolSize(commonsBaseProperties.getEncryptor().getPoolSize());
        config.setStringOutputType(commonsBaseProperties.getEncryptor().getStringOutputType());
        // When the configured salt generator name equals this class name, a fixed salt made from
        // the password is set on the encryptor itself instead of being named in the config.
        if (StringUtils.equals(commonsBaseProperties.getEncryptor().getSaltGeneratorClassName(), SALT_GENERATOR_CLASS)) {
            this.encryptor.setSaltGenerator(new StringFixedSaltGenerator(commonsBaseProperties.getEncryptor().getPassword()));
        } else {
            config.setSaltGeneratorClassName(commonsBaseProperties.getEncryptor().getSaltGeneratorClassName());
        }
        this.encryptor.setConfig(config);
    }

    @Override
    public String encrypt(String data) {
        return encryptor.encrypt(data);
    }

    @Override
    public String decrypt(String encryptedData) {
        return encryptor.decrypt(encryptedData);
    }
}
