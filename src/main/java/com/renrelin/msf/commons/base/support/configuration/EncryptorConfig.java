/*
 * Registers CommonsBaseProperties for binding and imports both string-encryptor classes. It also
 * provides the EncryptUtils bean that gives static access to the encryptor.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.util.encrypt.AesStringEncryptor;
import com.renrelin.msf.commons.base.util.encrypt.EncryptUtils;
import com.renrelin.msf.commons.base.util.encrypt.JasyptStringEncryptor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The "stringEncryptor" chosen by commons.base.encryptor.type (AES when missing, or PBE) and the
 * static EncryptUtils over it.
 */
@Configuration
@EnableConfigurationProperties(CommonsBaseProperties.class)
@Import({AesStringEncryptor.class, JasyptStringEncryptor.class})
public class EncryptorConfig {

    // Skipped when an EncryptUtils bean is already defined, so an application can supply its own.
    @Bean
    @ConditionalOnMissingBean(EncryptUtils.class)
    public EncryptUtils encryptUtils() {
        return new EncryptUtils();
    }
}
