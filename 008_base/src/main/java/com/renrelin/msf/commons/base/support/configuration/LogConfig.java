/*
 * Supplies the logging aspect and the LogUtils helper, and is active only when
 * FrameworkEventService is on the classpath.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.annotation.log.LogAspect;
import com.renrelin.msf.commons.base.util.LogUtils;
import com.renrelin.msf.mq.service.FrameworkEventService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@ConditionalOnClass(FrameworkEventService.class)
public class LogConfig {
    @Bean
    public LogAspect logAspect() {
        return new LogAspect();
    }

    /**
     * Each dependency is optional, so LogUtils receives null for any of them that has no bean. A
     * LogUtils defined by the application replaces this one, while LogAspect is registered either
     * way.
     */
    @Bean
    @ConditionalOnMissingBean(LogUtils.class)
    public LogUtils logUtils(
            @Autowired(required = false) FrameworkEventService frameworkEventService
            , @Autowired(required = false) CommonsBaseProperties commonsBaseProperties
            , @Autowired(required = false) Environment environment
    ) {
        return new LogUtils(frameworkEventService, commonsBaseProperties, environment);
    }
}
