/*
 * Registers the shared client and utility beans of the base module and binds CommonsBaseProperties
 * and SnowflakeProperties. Most beans back off when the application already defines one of the
 * same type, so a service can supply its own UserUtils, IdGenerator, IdUtils or MessageUtils.
 * IdUtils is built on whichever IdGenerator ends up in the context, which is the Snowflake one by
 * default.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.base.util.id.IdGenerator;
import com.renrelin.msf.commons.base.util.id.IdUtils;
import com.renrelin.msf.commons.base.util.id.SnowflakeIdGenerator;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.i18n.I18nUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;

@EnableConfigurationProperties({CommonsBaseProperties.class, SnowflakeProperties.class})
@Configuration
public class CommonsBaseConfig {
    public static final String REMOTE_REST_TEMPLATE_BEAN = "remoteRestTemplate";

    // Primary, so plain injection by type gets this template, and load-balanced, so its requests
    // resolve service names through Spring Cloud's load balancer.
    @Bean
    @Primary
    @LoadBalanced
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    // A second template without load balancing, injected by the REMOTE_REST_TEMPLATE_BEAN name,
    // for calls to hosts that are not service names.
    @Bean(REMOTE_REST_TEMPLATE_BEAN)
    public RestTemplate remoteRestTemplate() {
        return new RestTemplate();
    }

    @Bean
    @ConditionalOnMissingBean(UserUtils.class)
    public UserUtils userUtils() {
        return new UserUtils();
    }

    // Spring calls destroy on the generator at context shutdown. The bean is skipped when any
    // IdGenerator is already defined.
    @Bean(destroyMethod = "destroy")
    @ConditionalOnMissingBean(IdGenerator.class)
    @Autowired(required = false)
    public SnowflakeIdGenerator snowflakeIdGenerator(SnowflakeProperties snowflakeProperties
            , RedisUtils redisUtils) {
        return new SnowflakeIdGenerator(snowflakeProperties, redisUtils);
    }

    @Bean
    @ConditionalOnMissingBean(IdUtils.class)
    public IdUtils idUtils(IdGenerator idGenerator) {
        return new IdUtils(idGenerator);
    }

    // ConditionalOnBean sees only the bean definitions registered so far, so MessageUtils is left
    // out if I18nUtils is defined later or not at all.
    @Bean
    @ConditionalOnMissingBean(MessageUtils.class)
    @ConditionalOnBean(I18nUtils.class)
    public MessageUtils messageUtils(Environment environment, I18nUtils i18nUtils) {
        return new MessageUtils(environment, i18nUtils);
    }

}
