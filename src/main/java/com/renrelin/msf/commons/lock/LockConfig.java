/*
 * Makes the commons.lock properties available as a LockProperties bean and registers a LockUtils
 * bean, so the static helpers can reach an injected LockFactory.
 */
package com.renrelin.msf.commons.lock;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({
                LockProperties.class,
        }
)
public class LockConfig {
    @Bean
    public LockUtils lockUtils(){
        return new LockUtils();
    }
}
