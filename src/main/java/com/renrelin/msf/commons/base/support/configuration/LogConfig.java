package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.annotation.log.LogApplicationListener;
import com.renrelin.msf.commons.base.support.annotation.log.LogAspect;
import com.renrelin.msf.commons.base.support.interceptor.DataChangeLogInterceptor;
import com.renrelin.msf.commons.base.support.interceptor.MySqlDataChangeLogInterceptor;
import com.renrelin.msf.commons.base.util.LogUtils;

import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Active only when Spring AMQP's RabbitTemplate is on the classpath, since LogAspect sends records
 * through an AmqpTemplate.
 */
@Configuration
@ConditionalOnClass({RabbitTemplate.class})
public class LogConfig {
    /**
     * The exchange the business and data-change logs are sent to, declared so that they are not dropped
     * while no log consumer has declared it yet.
     */
    @Bean
    public TopicExchange commonLogsExchange() {
        return new TopicExchange("exchange.common.logs");
    }

    @Bean
    public LogAspect logAspect() {
        return new LogAspect();
    }

    @Bean
    @ConditionalOnMissingBean(LogUtils.class)
    public LogUtils logUtils() {
        return new LogUtils();
    }

    /**
     * Logs the application's start and stop.
     */
    @Bean
    public LogApplicationListener logApplicationListener() {
        return new LogApplicationListener();
    }

    /**
     * MyBatis' auto-configuration adds this interceptor to the SqlSessionFactory, so each data
     * change is logged.
     */
    @Bean
    @ConditionalOnMissingBean(DataChangeLogInterceptor.class)
    public DataChangeLogInterceptor dataChangeLogInterceptor(CommonsBaseProperties commonsBaseProperties) {
        return new MySqlDataChangeLogInterceptor(commonsBaseProperties);
    }

}
