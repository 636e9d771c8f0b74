/*
 * Put on a configuration class to import EncryptorConfig alone, bringing in the encryptor setup
 * without the other commons-base configuration.
 */
package com.renrelin.msf.commons.base.support.configuration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({EncryptorConfig.class})
public @interface EnableEncrypt {

}
