/*
 * Registers the project's CaffeineCacheManager as a bean, which the multi-level resolver looks up
 * by type for local caches.
 */
package com.renrelin.msf.commons.cache.local;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CaffeineCacheConfig {

    @Bean
    public CaffeineCacheManager caffeineCacheManager() {
        return new CaffeineCacheManager();
    }
}
