/*
 * Sets up error handling: an error code converter, a filter that uses it, and a JSON block
 * exception handler. It binds CommonsBaseProperties itself, so the minimal setup, which leaves out
 * CommonsBaseConfig, still has those properties.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.annotation.api.ExceptionHandlerFilter;
import com.renrelin.msf.commons.base.support.converter.BaseErrorCodeConverter;
import com.renrelin.msf.commons.base.support.converter.ErrorCodeConverter;
import com.renrelin.msf.commons.base.support.sentinel.JsonBlockExceptionHandler;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@EnableConfigurationProperties(CommonsBaseProperties.class)
@Configuration
public class ExceptionHandlerConfig {
    /**
     * Default converter, dropped when the application defines its own ErrorCodeConverter; the
     * filter below then receives that one instead.
     */
    @Bean
    @ConditionalOnMissingBean(ErrorCodeConverter.class)
    public ErrorCodeConverter errorCodeConverter() {
        return new BaseErrorCodeConverter();
    }

    @Bean
    @ConditionalOnMissingBean(ExceptionHandlerFilter.class)
    public ExceptionHandlerFilter exceptionHandlerFilter(ErrorCodeConverter errorCodeConverter) {
        return new ExceptionHandlerFilter(errorCodeConverter);
    }

    /**
     * Unlike the two beans above, this one has no back-off condition.
     */
    @Bean
    public JsonBlockExceptionHandler jsonBlockExceptionHandler() {
        return new JsonBlockExceptionHandler();
    }
}
