/*
 * Static helpers that resolve a framework event's routing key and exchange name by passing the
 * event's runtime class and the configuration properties to ExchangeRoutingNameStrategy.
 */
package com.renrelin.msf.rabbitmq.util;

import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.mq.model.FrameworkEvent;
import com.renrelin.msf.rabbitmq.service.ExchangeRoutingNameStrategy;

public class RabbitMQUtils {
    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private RabbitMQUtils() {
    }

    public static String findRoutingKey(FrameworkEvent frameworkEvent, FrameworkEventConfigProperties frameworkEventConfigProperties) {
        // getClass() picks the runtime subclass rather than the declared type, and a null event
        // throws NullPointerException here.
        return findRoutingKey(frameworkEvent.getClass(), frameworkEventConfigProperties);
    }

    public static String findRoutingKey(Class<? extends FrameworkEvent> eventType, FrameworkEventConfigProperties frameworkEventConfigProperties) {
        return ExchangeRoutingNameStrategy.findRoutingKey(eventType, frameworkEventConfigProperties);
    }

    public static String findExchangeName(FrameworkEvent frameworkEvent, FrameworkEventConfigProperties frameworkEventConfigProperties) {
        return ExchangeRoutingNameStrategy.findExchangeName(frameworkEvent.getClass(), frameworkEventConfigProperties);
    }
}
