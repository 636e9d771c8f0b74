/*
 * Put on the application class to import the full commons base. It brings in core and Redis
 * configuration, the shared beans and MyBatis interceptors, the custom handler mapping, the
 * exception filter, the Feign interceptor and error decoder, the encryptor, Swagger, logging,
 * MsConfig and scripting, and it binds RedisProperties.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.annotation.api.WebMvcRegistrationsConfig;
import com.renrelin.msf.commons.base.support.interceptor.FeignErrorDecoder;
import com.renrelin.msf.commons.base.support.interceptor.FeignInterceptor;
import com.renrelin.msf.commons.base.support.script.ScriptConfig;
import com.renrelin.msf.commons.base.support.swagger.SwaggerConfig;
import com.renrelin.msf.commons.cache.RedisProperties;
import com.renrelin.msf.commons.cache.redis.DefaultRedisConfig;
import com.renrelin.msf.commons.core.support.CommonsCoreConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@EnableConfigurationProperties(RedisProperties.class)
@Import({CommonsCoreConfig.class, DefaultRedisConfig.class, CommonsBaseConfig.class,
        WebMvcRegistrationsConfig.class, ExceptionHandlerConfig.class, FeignInterceptor.class,
        FeignErrorDecoder.class, EncryptorConfig.class, SwaggerConfig.class, LogConfig.class, MsConfig.class, ScriptConfig.class})
public @interface EnableCommonsBase {
}
