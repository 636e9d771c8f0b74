/*
 * Turns on Spring annotation caching and makes MultiLevelCacheResolver the default resolver, so
 * cache operations without their own resolver pick local, Redis or both caches through it.
 */
package com.renrelin.msf.commons.cache.multi.config;

import com.renrelin.msf.commons.cache.multi.interceptor.MultiLevelCacheResolver;

import org.springframework.boot.autoconfigure.cache.CacheProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cache.annotation.CachingConfigurerSupport;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.interceptor.CacheResolver;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.lang.Nullable;

@Configuration
@EnableConfigurationProperties(CacheProperties.class)
@EnableCaching
public class MultiCacheConfig extends CachingConfigurerSupport {

    @Bean
    public MultiLevelCacheResolver multiLevelCacheResolver() {
        return new MultiLevelCacheResolver();
    }

    @Nullable
    @Override
    public CacheResolver cacheResolver() {
        // Inside a proxied @Configuration class this call returns the singleton bean, not a second
        // resolver.
        return multiLevelCacheResolver();
    }
}
