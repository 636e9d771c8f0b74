/*
 * Registers a CtgFactory built on the CtgJedisPool bean, but only when the property
 * commons.lock.type is set to CTG, so other lock types can be chosen instead.
 */
package com.renrelin.msf.commons.lock.ctg;

import com.ctg.itrdc.cache.pool.CtgJedisPool;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(value = "commons.lock.type", havingValue = "CTG")
public class CtgConfig {
    @Bean
    public CtgFactory ctgFactory(CtgJedisPool ctgJedisPool){
        return new CtgFactory(ctgJedisPool);
    }
}
