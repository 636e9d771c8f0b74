/*
 * Placing this annotation on a configuration class turns on Redis through @EnableRedis and imports
 * the core and auth configurations, so all the auth beans get registered.
 */
package com.renrelin.msf.commons.auth.support;

import com.renrelin.msf.commons.cache.EnableRedis;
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
@EnableRedis
@Import({CommonsCoreConfig.class, CommonsAuthConfig.class})
public @interface EnableCommonsAuth {

}
