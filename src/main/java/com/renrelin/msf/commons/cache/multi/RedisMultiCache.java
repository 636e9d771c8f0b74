package com.renrelin.msf.commons.cache.multi;

import java.time.Duration;

import org.springframework.data.redis.cache.RedisCache;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheWriter;

/**
 * Redis cache whose entries are written with the TTL of the calling method: the resolver hands each
 * call a view whose configuration carries that TTL, instead of the one fixed for the cache.
 */
public class RedisMultiCache extends RedisCache {

    public RedisMultiCache(String name, RedisCacheWriter cacheWriter, RedisCacheConfiguration cacheConfig) {
        super(name, cacheWriter, cacheConfig);
    }

    /**
     * The same cache, whose entries written through the returned view get this TTL in seconds.
     */
    public RedisMultiCache withTtl(int ttl) {
        return new RedisMultiCache(getName(), getNativeCache(), getCacheConfiguration().entryTtl(Duration.ofSeconds(ttl)));
    }
}
