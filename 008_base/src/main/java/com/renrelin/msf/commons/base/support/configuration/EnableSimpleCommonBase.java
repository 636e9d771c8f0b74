/*
 * Middle variant of the base setup: core and base beans, MyBatis database id and interceptors, MVC
 * registrations, exception handling, Jackson, Redis and XSS. It leaves out the Feign, Swagger,
 * log, messaging, script and encryption parts that EnableCommonsBase adds.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.annotation.api.WebMvcRegistrationsConfig;
import com.renrelin.msf.commons.cache.EnableRedis;
import com.renrelin.msf.commons.core.support.CommonsCoreConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({CommonsCoreConfig.class, CommonsBaseConfig.class, DatabaseIdProviderConfig.class, MybatisInterceptorsConfig.class, WebMvcRegistrationsConfig.class,
        ExceptionHandlerConfig.class, JacksonConfig.class})
@Documented
@EnableRedis
@EnableCommonsXss
public @interface EnableSimpleCommonBase {
}
