/*
 * Redis cache manager that builds RedisMultiCache instances in place of plain RedisCache, creating
 * each cache by name when it is first asked for.
 */
package com.renrelin.msf.commons.cache.multi;

import org.springframework.data.redis.cache.RedisCache;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.lang.Nullable;

public class RedisMultiCacheManager extends RedisCacheManager {

    private RedisCacheWriter cacheWriter;

    private RedisCacheConfiguration defaultCacheConfig;

    public RedisMultiCacheManager(RedisCacheWriter cacheWriter, RedisCacheConfiguration defaultCacheConfiguration) {
        // The true flag lets getCache create caches for names not configured up front; the writer
        // and default config are kept here because createRedisCache needs them for every new
        // cache.
        super(cacheWriter, defaultCacheConfiguration, true);
        this.cacheWriter = cacheWriter;
        this.defaultCacheConfig = defaultCacheConfiguration;
    }

    public static RedisMultiCacheManager create(RedisConnectionFactory connectionFactory, RedisCacheConfiguration defaultCacheConfiguration) {
        return new RedisMultiCacheManager(RedisCacheWriter.nonLockingRedisCacheWriter(connectionFactory), defaultCacheConfiguration);
    }

    @Override
    protected RedisCache createRedisCache(String name, @Nullable RedisCacheConfiguration cacheConfig) {
        // A cache with no configuration of its own falls back to the default passed in at
        // construction.
        return new RedisMultiCache(name, cacheWriter, cacheConfig != null ? cacheConfig : defaultCacheConfig);
    }
}
