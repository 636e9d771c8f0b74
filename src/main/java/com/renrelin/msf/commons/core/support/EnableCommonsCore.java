/*
 * Put this annotation on a configuration class to import CommonsCoreConfig, which registers
 * I18nUtils and the Redis-backed message source beans.
 */
package com.renrelin.msf.commons.core.support;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({ CommonsCoreConfig.class })
public @interface EnableCommonsCore {
}
