/*
 * Static helpers that derive RabbitMQ names from a FrameworkEvent class. The exchange comes from
 * its TopicName annotation or from configuration, the routing key from configured affixes around
 * the class's simple name, and the exchange type from the annotation alone.
 */
package com.renrelin.msf.rabbitmq.service;

import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.mq.model.FrameworkEvent;

import org.apache.commons.lang3.StringUtils;

public class ExchangeRoutingNameStrategy {


	public static String findExchangeName(Class<? extends FrameworkEvent> event,
										  FrameworkEventConfigProperties frameworkEventConfigProperties) {
		// Order of precedence is a non-empty annotation value, then a non-blank configured default
		// exchange, then the simple class name; for example, an unannotated OrderCreated with no
		// default yields OrderCreated.
		TopicName exchangeName = event.getAnnotation(TopicName.class);
		if(exchangeName != null && StringUtils.isNotEmpty(exchangeName.value())) {
			return exchangeName.value();
		}
		 if (StringUtils.isNotBlank(frameworkEventConfigProperties.getRabbitmq().getDefaultExchange())){
			return frameworkEventConfigProperties.getRabbitmq().getDefaultExchange();
		}
		return event.getSimpleName();
	}

	public static String findRoutingKey(Class<? extends FrameworkEvent> event,
										FrameworkEventConfigProperties frameworkEventConfigProperties) {

		// A null prefix or suffix counts as empty; with prefix app. and suffix .v1, OrderCreated
		// becomes app.OrderCreated.v1.
		return StringUtils.defaultString(frameworkEventConfigProperties.getRabbitmq().getRoutingKeyPrefix()) +
				event.getSimpleName() +
				StringUtils.defaultString(frameworkEventConfigProperties.getRabbitmq().getRoutingKeySuffix());
	}

	public static String findExchangeType(Class<? extends FrameworkEvent> event) {
		TopicName topicName = event.getAnnotation(TopicName.class);
		if (topicName!=null){
			return topicName.type();
		}
		// Null when the class has no TopicName annotation, which leaves the type to the caller.
		return null;
	}

}
