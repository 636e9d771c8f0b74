/*
 * Minimal variant: imports the core configuration and the exception-handling beans, without Redis,
 * the shared commons-base beans, MyBatis interceptors or the custom handler mapping.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.core.support.CommonsCoreConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({CommonsCoreConfig.class, ExceptionHandlerConfig.class})
public @interface EnableMinCommonBase {
}
