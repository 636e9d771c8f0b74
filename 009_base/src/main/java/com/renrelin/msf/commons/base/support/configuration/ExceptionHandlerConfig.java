/*
 * Registers the two beans the exception filter needs, each skipped when the application already
 * defines a bean of that type.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.annotation.api.ExceptionHandlerFilter;
import com.renrelin.msf.commons.base.support.converter.BaseErrorCodeConverter;
import com.renrelin.msf.commons.base.support.converter.ErrorCodeConverter;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(CommonsBaseProperties.class)
public class ExceptionHandlerConfig {

    @Bean
    @ConditionalOnMissingBean(ErrorCodeConverter.class)
    public ErrorCodeConverter errorCodeConverter() {
        // Default converter, used unless the application supplies its own ErrorCodeConverter.
        return new BaseErrorCodeConverter();
    }

    @Bean
    @ConditionalOnMissingBean(ExceptionHandlerFilter.class)
    public ExceptionHandlerFilter exceptionHandlerFilter(ErrorCodeConverter errorCodeConverter) {
        return new ExceptionHandlerFilter(errorCodeConverter);
    }
}
