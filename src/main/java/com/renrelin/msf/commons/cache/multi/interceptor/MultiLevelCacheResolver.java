/*
 * Chooses, for each Spring cache operation, the Caffeine cache, the Redis cache or both, from the
 * posType and ttl of the matching multi-level annotation on the invoked method. resolveCaches
 * reads those values, then for every cache name adds caches through addEvictCaches for evictions
 * or addCaches otherwise. The cache managers are fetched from the application context on each
 * call, so the context must be set before the first resolve. With ALL the local cache is added
 * before the Redis one, so Spring's cacheable lookup tries local first and a put writes to both.
 */
package com.renrelin.msf.commons.cache.multi.interceptor;

import com.renrelin.msf.commons.cache.local.CaffeineCacheManager;
import com.renrelin.msf.commons.cache.multi.RedisMultiCache;
import com.renrelin.msf.commons.cache.multi.RedisMultiCacheManager;
import com.renrelin.msf.commons.cache.multi.annotation.MultiLevelCachePut;
import com.renrelin.msf.commons.cache.multi.annotation.MultiLevelCacheable;
import com.renrelin.msf.commons.cache.multi.annotation.MultiLevelEvict;
import com.renrelin.msf.commons.cache.multi.annotation.PosType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.springframework.beans.BeansException;
import org.springframework.cache.Cache;
import org.springframework.cache.interceptor.CacheEvictOperation;
import org.springframework.cache.interceptor.CacheOperationInvocationContext;
import org.springframework.cache.interceptor.CachePutOperation;
import org.springframework.cache.interceptor.CacheResolver;
import org.springframework.cache.interceptor.CacheableOperation;
import org.springframework.cache.support.NoOpCache;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 根据@MultiLevelCacheable和@MultiLevelCachePut和@MultiLevelEvict 针对不同的缓存，构建不同的
 * {@link Cache}
 */
@Component("multiLevelCacheResolver")
public class MultiLevelCacheResolver implements CacheResolver, ApplicationContextAware {

    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public Collection<? extends Cache> resolveCaches(CacheOperationInvocationContext<?> context) {
        PosType posType = getPosType(context);

        // Evictions ignore this value; it is read once and used for all names of the operation.
        int ttl = getTTl(context);
        Collection<String> cacheNames = context.getOperation().getCacheNames();

        if (cacheNames == null) {
            return Collections.emptyList();
        }
        Collection<Cache> result = new ArrayList<>(cacheNames.size());
        for (String cacheName : cacheNames) {
            if (context.getOperation() instanceof CacheEvictOperation) {
                addEvictCaches(posType, cacheName, result);
            } else {
                addCaches(posType, ttl, cacheName, result);
            }
        }
        return result;
    }

    private void addEvictCaches(PosType posType, String cacheName, Collection<Cache> result) {
        // Evict sets no TTL and creates no local cache, so it never decides the TTL of a cache:
        // a local cache not made yet holds nothing to evict.
        if (posType.equals(PosType.LOCAL) || posType.equals(PosType.ALL)) {
            Cache cache = applicationContext.getBean(CaffeineCacheManager.class).getCacheIfMade(cacheName);
            // NoOpCache lets Spring evict without error and without creating the local cache.
            result.add(cache != null ? cache : new NoOpCache(cacheName));
        }
        if (posType.equals(PosType.REMOTE) || posType.equals(PosType.ALL)) {
            // Unlike the local side, this getCache may create the Redis cache, since its manager
            // makes caches on demand.
            result.add(applicationContext.getBean(RedisMultiCacheManager.class).getCache(cacheName));
        }
    }

    private void addCaches(PosType posType, int ttl, String cacheName, Collection<Cache> result) {
        Cache cache;
        if (posType.equals(PosType.LOCAL) || posType.equals(PosType.ALL)) {
            CaffeineCacheManager caffeineMultiCacheManager = applicationContext.getBean(CaffeineCacheManager.class);
            // The TTL must be recorded before getCache, because the Caffeine cache reads it only
            // when first created. putIfAbsent keeps the first TTL seen per name, so if methods
            // with ttl 60 and 300 share a cache, whichever resolves first fixes the expiry for
            // that cache's life.
            caffeineMultiCacheManager.setTTl(cacheName, ttl);
            cache = caffeineMultiCacheManager.getCache(cacheName);
            result.add(cache);
        }

        if (posType.equals(PosType.REMOTE) || posType.equals(PosType.ALL)) {
            RedisMultiCacheManager redisMultiCacheManager = applicationContext.getBean(RedisMultiCacheManager.class);

            // This manager always builds RedisMultiCache, so the cast holds. The TTL goes on a view
            // of this call's own, so a concurrent call with another TTL does not change it.
            RedisMultiCache redisMultiCache = (RedisMultiCache) redisMultiCacheManager.getCache(cacheName);
            result.add(redisMultiCache.withTtl(ttl));
        }
    }

    /**
     * Integer.MAX_VALUE for evictions and any other operation; for cacheable and put it reads the
     * ttl of the matching annotation, which the invoked method is expected to carry.
     */
    private int getTTl(CacheOperationInvocationContext<?> context) {
        int ttl = Integer.MAX_VALUE;
        if (context.getOperation() instanceof CacheableOperation) {
            ttl = context.getMethod().getAnnotation(MultiLevelCacheable.class).ttl();
        } else if (context.getOperation() instanceof CachePutOperation) {
            ttl = context.getMethod().getAnnotation(MultiLevelCachePut.class).ttl();
        }
        return ttl;
    }

    /**
     * Defaults to REMOTE only for operation types other than cacheable, put and evict; each of
     * those three reads posType from its own annotation.
     */
    private PosType getPosType(CacheOperationInvocationContext<?> context) {
        PosType posType = PosType.REMOTE;
        if (context.getOperation() instanceof CacheableOperation) {
            posType = context.getMethod().getAnnotation(MultiLevelCacheable.class).posType();
        } else if (context.getOperation() instanceof CachePutOperation) {
            posType = context.getMethod().getAnnotation(MultiLevelCachePut.class).posType();
        } else if (context.getOperation() instanceof CacheEvictOperation) {
            posType = context.getMethod().getAnnotation(MultiLevelEvict.class).posType();
        }
        return posType;
    }
}
