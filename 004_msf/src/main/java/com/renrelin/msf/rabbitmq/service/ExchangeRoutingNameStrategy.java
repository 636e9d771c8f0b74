/*
 * Resolves the RabbitMQ exchange name and routing key for an event class, combining its TopicName
 * annotation with the rabbitmq section of the framework properties.
 */
package com.renrelin.msf.rabbitmq.service;

import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.mq.model.FrameworkEvent;

import org.apache.commons.lang3.StringUtils;

public class ExchangeRoutingNameStrategy {

    /**
     * Precedence is the TopicName value, then a non-blank default exchange from config, then the
     * class simple name, so an annotated class ignores the configured default.
     */
    public static String findExchangeName(Class<? extends FrameworkEvent> event, FrameworkEventConfigProperties frameworkEventConfigProperties) {
        TopicName exchangeName = event.getAnnotation(TopicName.class);
        if (exchangeName != null) {
            return exchangeName.value();
        }

        if (StringUtils.isNotBlank(frameworkEventConfigProperties.getRabbitmq().getDefaultExchange())) {
            return frameworkEventConfigProperties.getRabbitmq().getDefaultExchange();
        }

        return event.getSimpleName();
    }

    public static String findRoutingKey(Class<? extends FrameworkEvent> event, FrameworkEventConfigProperties frameworkEventConfigProperties) {
        // Null prefix or suffix become empty strings, so prefix "app." with no suffix gives
        // "app.OrderEvent" for a class named OrderEvent.
        return StringUtils.defaultString(frameworkEventConfigProperties.getRabbitmq().getRoutingKeyPrefix()) + event.getSimpleName()
                + StringUtils.defaultString(frameworkEventConfigProperties.getRabbitmq().getRoutingKeySuffix());
    }
}
