/*
 * Spring configuration that binds SchedulingProperties and builds the XXL-Job executor from them,
 * plus the per-organization aspect. Both beans back off when the application already defines its
 * own, and the aspect also needs a RedisUtils bean.
 */
package com.renrelin.msf.scheduling.config;

import com.renrelin.msf.commons.cache.RedisUtils;
import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(SchedulingProperties.class)
public class SchedulingConfig {

    @Autowired
    private SchedulingProperties schedulingProperties;

    @Bean
    @ConditionalOnMissingBean(XxlJobSpringExecutor.class)
    public XxlJobSpringExecutor xxlJobExecutor() {
        XxlJobSpringExecutor xxlJobSpringExecutor = new XxlJobSpringExecutor();
        xxlJobSpringExecutor.setAdminAddresses(schedulingProperties.getAdminAddresses());
        xxlJobSpringExecutor.setAppname(schedulingProperties.getExecutor().getAppname());
        xxlJobSpringExecutor.setIp(schedulingProperties.getExecutor().getIp());
        // Unboxing a null port would throw, so a missing port is passed as 0.
        xxlJobSpringExecutor.setPort(Optional.ofNullable(schedulingProperties.getExecutor().getPort()).orElse(0));
        xxlJobSpringExecutor.setAccessToken(schedulingProperties.getExecutor().getAccessToken());
        xxlJobSpringExecutor.setLogPath(schedulingProperties.getExecutor().getLogpath());
        // Same for retention: with no configured value, executor logs are kept 30 days.
        xxlJobSpringExecutor.setLogRetentionDays(Optional.ofNullable(schedulingProperties.getExecutor().getLogretentiondays()).orElse(30));
        return xxlJobSpringExecutor;
    }

    @Bean
    @ConditionalOnMissingBean(JobOrgHandlerAspect.class)
    @ConditionalOnBean(value = { RedisUtils.class })
    public JobOrgHandlerAspect jobOrgHandlerAspect() {
        // Built with new, so its own constructor creates the thread pool; Spring still injects the
        // autowired Redis field afterwards.
        return new JobOrgHandlerAspect();
    }

}
