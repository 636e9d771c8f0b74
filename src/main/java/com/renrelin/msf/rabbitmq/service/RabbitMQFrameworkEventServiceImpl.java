/*
 * FrameworkEventService for RabbitMQ, registered only when framework.event.type is rabbitmq or
 * unset, no other FrameworkEventService exists and a RabbitTemplate bean is present. Each send
 * first drops events matched by the configured ignore list, stamps the send time and resolves the
 * exchange and routing key, with an explicit non-blank route taking precedence. Plain sends notify
 * the after-publish processor right away. Callback sends register a confirm handler keyed by event
 * id and notify only when the broker's confirm arrives. Sync sends wait for confirms on one
 * channel.
 */
package com.renrelin.msf.rabbitmq.service;

import com.renrelin.msf.interceptor.AfterPublishPostProcessor;
import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.mq.config.FrameworkEventListenerConfigUtils;
import com.renrelin.msf.mq.model.FrameworkEvent;
import com.renrelin.msf.mq.service.ConfirmListener;
import com.renrelin.msf.mq.service.FrameworkEventService;
import com.renrelin.msf.rabbitmq.util.RabbitMQUtils;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.connection.CorrelationData;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;

@ConditionalOnProperty(name = "framework.event.type", havingValue = "rabbitmq", matchIfMissing = true)
@ConditionalOnMissingBean(FrameworkEventService.class)
@ConditionalOnBean(RabbitTemplate.class)
public class RabbitMQFrameworkEventServiceImpl implements FrameworkEventService {

	private final FrameworkEventConfigProperties frameworkEventConfigProperties;

	private final RabbitTemplate template;

	/**
	 * 通过配置全局配置
	 */
	private InnerConfirm confirm;

	private final AfterPublishPostProcessor afterPublishPostProcessor;

	public RabbitMQFrameworkEventServiceImpl(
			FrameworkEventConfigProperties frameworkEventConfigProperties, RabbitTemplate template,
			AfterPublishPostProcessor afterPublishPostProcessor) {
		super();
		this.frameworkEventConfigProperties = frameworkEventConfigProperties;
		this.template = template;
		this.afterPublishPostProcessor = afterPublishPostProcessor;

		// Installs the single confirm callback the template holds; per-send handlers are
		// dispatched through it.
		setUpCallBack();
	}

	private void setUpCallBack() {
		confirm = new InnerConfirm();
		template.setConfirmCallback(confirm);
	}

	/**
	 * Routes each publisher confirm to the handler registered under its correlation id, which is
	 * the event id.
	 */
	static class InnerConfirm implements RabbitTemplate.ConfirmCallback {

		private Map<String, RabbitTemplate.ConfirmCallback> nestCallBack = new ConcurrentHashMap<>();

		public void setCallback(String eventId, RabbitTemplate.ConfirmCallback callback) {
			// A second registration for the same event id replaces the first.
			nestCallBack.put(eventId, callback);
		}

		@Override
		public void confirm(CorrelationData correlationData, boolean ack, String cause) {
			// Confirms without correlation data or id, or with no registered handler, are ignored.
			if (correlationData != null && correlationData.getId() != null) {
				if (nestCallBack.get(correlationData.getId()) != null) {
					try {
						nestCallBack.get(correlationData.getId()).confirm(correlationData, ack, cause);
					} finally {
						// Removal in finally drops the handler even if it throws, so a handler is
						// not kept after its confirm has been delivered.
						nestCallBack.remove(correlationData.getId());
					}
				}
			}
		}

	}

	@Override
	public void pushEvent(FrameworkEvent event) {
		pushEvent(event, null);
	}

	@Override
	public void pushEvent(FrameworkEvent event, String route) {
		if (FrameworkEventListenerConfigUtils.hasIgnoreEvent(
				frameworkEventConfigProperties.getIgnoreEvents(), event)) {
			return;
		}

		event.setSendTime(new Date());
		// A non-blank route overrides the computed routing key; a null or blank route falls back
		// to RabbitMQUtils.findRoutingKey.
		if (StringUtils.isNoneBlank(route)) {
			template.convertAndSend(RabbitMQUtils.findExchangeName(event, frameworkEventConfigProperties), route, event);
		} else {
			template.convertAndSend(RabbitMQUtils.findExchangeName(event, frameworkEventConfigProperties),
					                RabbitMQUtils.findRoutingKey(event, frameworkEventConfigProperties), event);
		}
		// Runs as soon as convertAndSend returns, without waiting for any broker confirm.
		afterPublishPostProcessor.postProcessMessage(event);
	}

	@Override
	public void pushEvent(FrameworkEvent event, String route, ConfirmListener callback) {
		if (FrameworkEventListenerConfigUtils.hasIgnoreEvent(
				frameworkEventConfigProperties.getIgnoreEvents(), event)) {
			return;
		}

		// 设置 confirm
		setUpConfirmIfNeed();
		// Registered before sending so that a fast confirm finds it. On ack, onSuccess runs; on
		// nack, onException receives the broker's cause. In both cases the after-publish
		// notification follows.
		confirm.setCallback(event.getEventId(), (correlationData, ack, cause) -> {
			if (ack) {
				callback.onSuccess(event);
			} else {
				callback.onException(event, new Exception(cause));
			}
			afterPublishPostProcessor.postProcessMessage(event);
		});

		event.setSendTime(new Date());

		CorrelationData correlationData = new CorrelationData();
		// The event id becomes the correlation id that InnerConfirm uses to find the handler
		// registered above.
		correlationData.setId(event.getEventId());
		if (StringUtils.isNoneBlank(route)) {
			template.convertAndSend(RabbitMQUtils.findExchangeName(event, frameworkEventConfigProperties),
					route, event, correlationData);
		} else {
			template.convertAndSend(RabbitMQUtils.findExchangeName(event, frameworkEventConfigProperties),
					                RabbitMQUtils.findRoutingKey(event, frameworkEventConfigProperties), event, correlationData);
		}
	}

	@Override
	public void syncPushEvent(FrameworkEvent event, String route, long timeout) {
		if (FrameworkEventListenerConfigUtils.hasIgnoreEvent(
				frameworkEventConfigProperties.getIgnoreEvents(), event)) {
			return;
		}
		// 设置 confirm
		setUpConfirmIfNeed();

		// 只能使用 CachingConnectionFactory
		template.invoke(template -> {
			// Uses the two-argument pushEvent, so the after-publish notification fires before the
			// confirm wait and no ConfirmListener is involved.
			pushEvent(event, route);
			template.waitForConfirmsOrDie(timeout);
			return true;
		});
	}

	@Override
	public void syncPushEvent(FrameworkEvent event, String route) {
		// Default timeout of 3000 milliseconds.
		syncPushEvent(event, route, 3000);
	}

	/**
	 * Enables correlated publisher confirms on the shared caching factory when they are off; an
	 * existing confirm setting is left as is.
	 */
	private void setUpConfirmIfNeed() {
		ConnectionFactory connectionFactory = template.getConnectionFactory();
		if (!(connectionFactory instanceof CachingConnectionFactory)) {
			throw new UnsupportedOperationException("rabbitmq 同步发送必须使用 CachingConnectionFactory");
		}

		CachingConnectionFactory cachingConnectionFactory = (CachingConnectionFactory) connectionFactory;
		if (!cachingConnectionFactory.isPublisherConfirms()) {
			cachingConnectionFactory.setPublisherConfirmType(CachingConnectionFactory.ConfirmType.CORRELATED);
		}
	}

}
