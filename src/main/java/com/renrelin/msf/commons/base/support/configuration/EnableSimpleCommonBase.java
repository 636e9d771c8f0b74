/*
 * Subset of EnableCommonsBase with core, Redis, the shared beans and MyBatis interceptors, the
 * custom handler mapping and the exception filter, but without Feign, encryptor, Swagger, logging,
 * MsConfig or scripting. Because CommonsBaseConfig is included, at least one SqlSessionFactory
 * bean must exist.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.annotation.api.WebMvcRegistrationsConfig;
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
        WebMvcRegistrationsConfig.class, ExceptionHandlerConfig.class})
public @interface EnableSimpleCommonBase {
}
