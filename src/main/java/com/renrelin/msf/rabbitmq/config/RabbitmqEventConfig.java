/*
 * Builds the JSON converter that framework events use on both sides, along with the beans around
 * it. One converter instance per configuration object is shared by the publish and consume
 * post-processors, the event template and, through getMessageConverter, the listener endpoints.
 * The event service bean is made only when the framework.event.type property allows it and no
 * other FrameworkEventService is defined.
 */
package com.renrelin.msf.rabbitmq.config;

import com.renrelin.msf.interceptor.AfterConsumePostProcessor;
import com.renrelin.msf.interceptor.AfterPublishPostProcessor;
import com.renrelin.msf.interceptor.BeforeConsumePostProcessor;
import com.renrelin.msf.interceptor.BeforePublishPostProcessor;
import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.mq.model.FrameworkEvent;
import com.renrelin.msf.mq.service.FrameworkEventService;
import com.renrelin.msf.rabbitmq.service.RabbitListenerLifecycle;
import com.renrelin.msf.rabbitmq.service.RabbitMQFrameworkEventServiceImpl;

import com.fasterxml.jackson.databind.JavaType;

import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.DefaultJackson2JavaTypeMapper;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.amqp.support.converter.MessageConversionException;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 框架事件的 RabbitMQ 配置（由 EnableFrameworkEvent 引入）：事件服务、发送与消费的拦截处理器、监听启停。
 * The events travel as Jackson JSON on a template of their own. The converter is no bean, so the
 * program's RabbitTemplate and listener factories keep Boot's converter (MqUtil sends ready JSON text).
 */
@Configuration
public class RabbitmqEventConfig {

    /**
     * The event class comes from each message's type header: any package, but only a FrameworkEvent.
     */
    private final Jackson2JsonMessageConverter messageConverter = new Jackson2JsonMessageConverter();

    {
        // Resolves the target type from the message's type headers as usual, then rejects any
        // class that is not a FrameworkEvent before Jackson builds it.
        DefaultJackson2JavaTypeMapper typeMapper = new DefaultJackson2JavaTypeMapper() {
            @Override
            public JavaType toJavaType(MessageProperties properties) {
                JavaType type = super.toJavaType(properties);
                if (!FrameworkEvent.class.isAssignableFrom(type.getRawClass())) {
                    throw new MessageConversionException("Not a framework event: " + type.getRawClass().getName());
                }
                return type;
            }
        };
        // Every package passes the trust check, so the FrameworkEvent test above is the only limit
        // on which classes a message may name.
        typeMapper.setTrustedPackages("*");
        messageConverter.setJavaTypeMapper(typeMapper);
    }

    /**
     * Read by the annotation post-processor, so listener containers decode with the same type
     * rules as the template.
     */
    public Jackson2JsonMessageConverter getMessageConverter() {
        return messageConverter;
    }

    @Bean
    public AfterPublishPostProcessor afterPublishPostProcessor(ApplicationContext applicationContext) {
        return new AfterPublishPostProcessor(applicationContext);
    }

    @Bean
    public BeforeConsumePostProcessor beforeConsumePostProcessor(ApplicationContext applicationContext) {
        // Both consume processors get the same converter the listener endpoints use.
        return new BeforeConsumePostProcessor(applicationContext, messageConverter);
    }

    @Bean
    public AfterConsumePostProcessor afterConsumePostProcessor(ApplicationContext applicationContext) {
        return new AfterConsumePostProcessor(applicationContext, messageConverter);
    }

    /**
     * Skipped when framework.event.type has another value or the application defines its own
     * FrameworkEventService.
     */
    @Bean
    @ConditionalOnProperty(name = "framework.event.type", havingValue = "rabbitmq", matchIfMissing = true)
    @ConditionalOnMissingBean(FrameworkEventService.class)
    public RabbitMQFrameworkEventServiceImpl frameworkEventService(FrameworkEventConfigProperties frameworkEventConfigProperties,
            ConnectionFactory connectionFactory, AfterPublishPostProcessor afterPublishPostProcessor,
            ApplicationContext applicationContext) {
        // A template of its own, so this converter and the before-publish processor touch no other
        // template.
        RabbitTemplate template = new RabbitTemplate(connectionFactory);
        template.setMessageConverter(messageConverter);
        template.setBeforePublishPostProcessors(new BeforePublishPostProcessor(applicationContext, messageConverter));
        // The context's bean post-processors handle it as a RabbitTemplate bean (MsConfig: the sender's token).
        applicationContext.getAutowireCapableBeanFactory().initializeBean(template, "frameworkEventRabbitTemplate");
        // The after-publish processor goes to the service, not to the template, which carries only
        // the before-publish one.
        return new RabbitMQFrameworkEventServiceImpl(frameworkEventConfigProperties, template, afterPublishPostProcessor);
    }

    @Bean
    public RabbitListenerLifecycle rabbitListenerLifecycle() {
        return new RabbitListenerLifecycle();
    }
}
