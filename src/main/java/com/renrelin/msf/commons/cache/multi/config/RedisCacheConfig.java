package com.renrelin.msf.commons.cache.multi.config;

import com.renrelin.msf.commons.cache.RedisProperties;
import com.renrelin.msf.commons.cache.local.CaffeineCacheManager;
import com.renrelin.msf.commons.cache.multi.RedisMultiCacheManager;
import com.renrelin.msf.commons.cache.multi.listener.ExpirationLocalCacheClear;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

/**
 * The Redis level of the multi-level cache, and the listener that drops local entries whose Redis
 * key expired or was deleted.
 */
@Configuration
public class RedisCacheConfig {

    @Bean
    public RedisMultiCacheManager redisMultiCacheManager(RedisConnectionFactory connectionFactory) {
        return RedisMultiCacheManager.create(connectionFactory, RedisCacheConfiguration.defaultCacheConfig());
    }

    @Bean
    public ExpirationLocalCacheClear expirationLocalCacheClear(RedisMessageListenerContainer listenerContainer,
                                                               CaffeineCacheManager caffeineCacheManager,
                                                               RedisProperties redisProperties) {
        ExpirationLocalCacheClear listener = new ExpirationLocalCacheClear(listenerContainer, caffeineCacheManager);
        // Same server setting as DefaultRedisUtils asks for, whichever of the two starts first.
        listener.setKeyspaceNotificationsConfigParameter(redisProperties.getKeyspaceNotificationsConfigParameter());
        return listener;
    }
}
