/*
 * Annotation for a configuration class that binds RedisProperties and imports the default Redis,
 * multi-level cache, Caffeine, Redis cache and ctg configurations together. CtgRedisConfig only
 * takes effect when commons.redis.type is ctg and is skipped otherwise.
 */
package com.renrelin.msf.commons.cache;

import com.renrelin.msf.commons.cache.local.CaffeineCacheConfig;
import com.renrelin.msf.commons.cache.multi.config.MultiCacheConfig;
import com.renrelin.msf.commons.cache.multi.config.RedisCacheConfig;
import com.renrelin.msf.commons.cache.redis.DefaultRedisConfig;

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
@Import({DefaultRedisConfig.class, MultiCacheConfig.class, CaffeineCacheConfig.class, RedisCacheConfig.class, CtgRedisConfig.class})
public @interface EnableRedis {
}
