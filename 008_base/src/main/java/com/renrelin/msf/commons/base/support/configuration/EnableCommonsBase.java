/*
 * Turns on the full base stack for the annotated configuration class. It brings in the core and
 * base configs and the MyBatis, MVC, exception, Feign, Jackson, Swagger, log, messaging and script
 * setup. Redis, encryption and XSS come in through the meta-annotations, whose own imports Spring
 * processes as well.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.annotation.api.WebMvcRegistrationsConfig;
import com.renrelin.msf.commons.base.support.interceptor.FeignErrorDecoder;
import com.renrelin.msf.commons.base.support.interceptor.FeignInterceptor;
import com.renrelin.msf.commons.base.support.script.ScriptConfig;
import com.renrelin.msf.commons.base.support.swagger.SwaggerConfig;
import com.renrelin.msf.commons.cache.EnableRedis;
import com.renrelin.msf.commons.core.support.CommonsCoreConfig;
import com.renrelin.msf.mq.interceptor.NotifyEventListenerConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({CommonsCoreConfig.class, CommonsBaseConfig.class, DatabaseIdProviderConfig.class, MybatisInterceptorsConfig.class, WebMvcRegistrationsConfig.class,
        ExceptionHandlerConfig.class, FeignInterceptor.class, FeignErrorDecoder.class, JacksonConfig.class, SwaggerConfig.class, LogConfig.class, MsConfig.class
        , ScriptConfig.class, NotifyEventListenerConfiguration.class})
@Documented
@EnableRedis
@EnableEncrypt
@EnableCommonsXss
public @interface EnableCommonsBase {
}
