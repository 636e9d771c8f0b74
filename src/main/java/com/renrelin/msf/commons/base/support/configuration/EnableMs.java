/*
 * Imports only MsConfig, which stays inactive unless FrameworkEventService is on the classpath, in
 * which case the annotation adds nothing.
 */
package com.renrelin.msf.commons.base.support.configuration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import(MsConfig.class)
@Documented
public @interface EnableMs {
}
