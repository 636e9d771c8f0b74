package com.renrelin.msf.commons.cache.multi;

import java.time.Duration;

import org.springframework.cache.support.SimpleValueWrapper;
import org.springframework.data.redis.cache.RedisCache;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.lang.Nullable;

/**
 * Redis cache whose entries are written with the TTL of the calling method, which the resolver
 * hands to a view of its own, instead of the one fixed in its configuration.
 */
public class RedisMultiCache extends RedisCache {

    private final Duration ttl;

    public RedisMultiCache(String name, RedisCacheWriter cacheWriter, RedisCacheConfiguration cacheConfig) {
        super(name, cacheWriter, cacheConfig);
        this.ttl = cacheConfig.getTtl();
    }

    /**
     * The same cache, whose entries written through the returned view get this TTL in seconds.
     */
    public RedisMultiCache withTtl(int ttl) {
        return new RedisMultiCache(getName(), getNativeCache(), getCacheConfiguration().entryTtl(Duration.ofSeconds(ttl)));
    }

    @Override
    public void put(Object key, @Nullable Object value) {
        Object cacheValue = preProcessCacheValue(value);
        if (cacheValue == null) {
            // RedisCache refuses the null value.
            super.put(key, value);
            return;
        }
        getNativeCache().put(getName(), serializeCacheKey(createCacheKey(key)), serializeCacheValue(cacheValue), ttl);
    }

    @Override
    public ValueWrapper putIfAbsent(Object key, @Nullable Object value) {
        Object cacheValue = preProcessCacheValue(value);
        if (cacheValue == null) {
            return super.putIfAbsent(key, value);
        }
        byte[] result = getNativeCache().putIfAbsent(getName(), serializeCacheKey(createCacheKey(key)),
                serializeCacheValue(cacheValue), ttl);
        return result == null ? null : new SimpleValueWrapper(fromStoreValue(deserializeCacheValue(result)));
    }
}
