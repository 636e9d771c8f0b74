/*
 * Supplies Feign's Retryer.Default as a bean, so clients using this configuration retry failed
 * calls.
 */
package com.renrelin.msf.commons.base.support.feign;

import feign.Retryer;

import org.springframework.context.annotation.Bean;

public class FeignRetryableConfig {

    @Bean
    public Retryer feignRetryer() {
        return new Retryer.Default();
    }
}
