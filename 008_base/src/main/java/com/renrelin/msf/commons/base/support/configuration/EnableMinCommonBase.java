/*
 * Smallest variant, with only the core config, exception handling and Jackson setup;
 * CommonsBaseProperties is still bound because ExceptionHandlerConfig enables it.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.core.support.CommonsCoreConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({CommonsCoreConfig.class, ExceptionHandlerConfig.class, JacksonConfig.class})
@Documented
public @interface EnableMinCommonBase {
}
