package com.renrelin.msf.commons.cache.multi;

import java.time.Duration;

import org.springframework.cache.support.SimpleValueWrapper;
import org.springframework.data.redis.cache.RedisCache;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.lang.Nullable;

/**
 * Redis cache whose entries are written with the TTL last set by the resolver, instead of the one
 * fixed in its configuration.
 */
public class RedisMultiCache extends RedisCache {

    private volatile Duration ttl;

    public RedisMultiCache(String name, RedisCacheWriter cacheWriter, RedisCacheConfiguration cacheConfig) {
        super(name, cacheWriter, cacheConfig);
        this.ttl = cacheConfig.getTtl();
    }

    /**
     * TTL in seconds of the entries written from now on.
     */
    public void setTtl(int ttl) {
        this.ttl = Duration.ofSeconds(ttl);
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
