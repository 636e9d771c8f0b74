/*
 * Builds the MyBatis database id provider from the configured dbType. The value is read once when
 * the bean is created, so a later refresh of the property does not reach it.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.provider.MybatisDatabaseIdProvider;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DatabaseIdProviderConfig {
    @Bean
    public MybatisDatabaseIdProvider mybatisDatabaseIdProvider(CommonsBaseProperties commonsBaseProperties) {
        return new MybatisDatabaseIdProvider(commonsBaseProperties.getDbType());
    }
}
