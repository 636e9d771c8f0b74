/*
 * Imports EncryptorConfig and registers AesStringEncryptor and JasyptStringEncryptor directly as
 * beans. Both encryptors therefore exist side by side wherever this annotation applies, including
 * through EnableCommonsBase.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.util.encrypt.AesStringEncryptor;
import com.renrelin.msf.commons.base.util.encrypt.JasyptStringEncryptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({EncryptorConfig.class, AesStringEncryptor.class, JasyptStringEncryptor.class})
public @interface EnableEncrypt {
}
