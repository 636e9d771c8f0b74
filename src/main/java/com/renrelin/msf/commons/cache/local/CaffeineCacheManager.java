package com.renrelin.msf.commons.cache.local;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CaffeineCacheManager extends org.springframework.cache.caffeine.CaffeineCacheManager {

    private Caffeine<Object, Object> cacheBuilder = Caffeine.newBuilder();

    private final Map<String, Integer> nameTTl = new ConcurrentHashMap<>();

    /**
     * The first TTL stored for a name wins, and later values are ignored. A null ttl makes the map
     * throw NullPointerException.
     */
    public void setTTl(String name, Integer ttl) {
        nameTTl.putIfAbsent(name, ttl);
    }

    /**
     * The cache of that name, or null when none is made yet. Unlike getCache it makes none, so a
     * lookup that only evicts leaves the TTL of the cache to its first cacheable call.
     */
    public org.springframework.cache.Cache getCacheIfMade(String name) {
        return getCacheNames().contains(name) ? getCache(name) : null;
    }

    @Override
    protected Cache<Object, Object> createNativeCaffeineCache(String name) {
        // The TTL is in seconds. It is read only when Spring first creates the native cache, so
        // changing it afterwards has no effect.
        if (nameTTl.containsKey(name)) {
            return Caffeine.newBuilder().expireAfterWrite(Duration.ofSeconds(nameTTl.get(name))).build();
        }
        return cacheBuilder.build();
    }
}
