/*
 * Publishes framework events through a RabbitTemplate, resolving exchange and routing key via
 * ExchangeRoutingNameStrategy unless a route is given. A single InnerConfirm is installed as the
 * template's confirm callback and holds per-event listeners keyed by event id, so correlated sends
 * can report broker acks back to a ConfirmListener. Synchronous sends run on one channel and block
 * on publisher confirms. Confirmed and synchronous sends first switch the caching connection
 * factory to correlated confirms when they are off.
 */
package com.renrelin.msf.rabbitmq.service;

import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.mq.model.FrameworkEvent;
import com.renrelin.msf.mq.service.ConfirmListener;
import com.renrelin.msf.mq.service.FrameworkEventService;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.connection.CorrelationData;
import org.springframework.amqp.rabbit.core.RabbitOperations;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;

/**
 * These conditions make the class apply only when framework.event.type is rabbitmq or unset, no
 * other FrameworkEventService bean exists, and a RabbitTemplate bean is present.
 */
@ConditionalOnProperty(name = "framework.event.type", havingValue =
		"rabbitmq", matchIfMissing = true)
@ConditionalOnMissingBean(FrameworkEventService.class)
@ConditionalOnBean(RabbitTemplate.class)
public class RabbitMQFrameworkEventServiceImpl implements FrameworkEventService
{

	private final FrameworkEventConfigProperties frameworkEventConfigProperties;

	private final RabbitTemplate template;

	private InnerConfirm confirm;

	public RabbitMQFrameworkEventServiceImpl(FrameworkEventConfigProperties frameworkEventConfigProperties,
											 RabbitTemplate template) {
		this.frameworkEventConfigProperties = frameworkEventConfigProperties;
		this.template = template;
		// A RabbitTemplate accepts only one confirm callback, so it is set once here and every
		// correlated confirm is routed through InnerConfirm.
		setUpCallBack();
	}

	private void setUpCallBack() {
		confirm = new InnerConfirm();
		this.template.setConfirmCallback(confirm);
	}

	static class InnerConfirm implements RabbitTemplate.ConfirmCallback {

		/**
		 * Concurrent map because sends register entries while the template's confirm threads read
		 * and remove them; keys cannot be null.
		 */
		private Map<String, RabbitTemplate.ConfirmCallback> nestCallBack = new ConcurrentHashMap<String, RabbitTemplate.ConfirmCallback>();

		public void setCallback(String eventId, RabbitTemplate.ConfirmCallback callback) {
			nestCallBack.put(eventId, callback);
		}

		@Override
		public void confirm(CorrelationData correlationData, boolean ack, String cause) {
			// Confirms with no correlation id or no registered listener are ignored, which covers
			// sends made without a ConfirmListener.
			if (correlationData != null && correlationData.getId() != null && nestCallBack.get(correlationData.getId()) != null) {
				try {
					nestCallBack.get(correlationData.getId()).confirm(correlationData, ack, cause);
				} finally {
					// Removal sits in finally so a listener that throws still has its entry
					// dropped and is never called twice for one id.
					nestCallBack.remove(correlationData.getId());
				}
			}
		}
	}

	/**
	 * @param event
	 * @return void
	 * @desc 将框架事件发送到默认消息队列
	 */
	public void pushEvent(FrameworkEvent event) {
		pushEvent(event, null);
	}

	/**
	 * @param event
	 * @param route
	 * @return void
	 * @desc 将框架事件发送到rabbitmq指定路由，未指定时使用默认路由
	 */
	public void pushEvent(FrameworkEvent event, String route) {
		event.setSendTime(new Date());
		// With a single argument this is true only for a non-null route that is not whitespace; a
		// route of " " falls back to the derived routing key.
		if (StringUtils.isNoneBlank(route)) {
			template.convertAndSend(findExchangeName(event), route, event);
		} else {
			template.convertAndSend(findExchangeName(event), findRoutingKey(event), event);
		}
	}

	/**
	 * @param event
	 * @param route
	 * @return void
	 * @desc 将框架事件发送到RabbitMQ指定路由
	 */
	public void pushEvent(FrameworkEvent event, String route, ConfirmListener callback) {
		// Runs before the send so the factory is set to correlated confirms; it throws if the
		// factory is not a CachingConnectionFactory.
		setUpConfirmIfNeed();
		// The listener must be stored before sending, since the ack can arrive before
		// convertAndSend returns; the event id must be non-null for the map.
		confirm.setCallback(event.getEventId(), new RabbitTemplate.ConfirmCallback() {
			@Override
			public void confirm(CorrelationData correlationData, boolean ack, String cause) {
				if (ack) {
					callback.onSuccess(event);
				} else {
					callback.onException(event, new Exception(cause));
				}
			}
		});

		event.setSendTime(new Date());
		CorrelationData correlationData = new CorrelationData();
		// The correlation id equals the event id, which is how InnerConfirm matches the ack to the
		// listener registered above.
		correlationData.setId(event.getEventId());
		if (StringUtils.isNoneBlank(route)) {
			template.convertAndSend(findExchangeName(event), route, event, correlationData);
		} else {
			template.convertAndSend(findExchangeName(event), findRoutingKey(event), event, correlationData);
		}
	}

	/**
	 * @param event
	 * @param route
	 * @return void
	 * @desc 同步发送到rabbitmq消息队列
	 */
	public void syncPushEvent(FrameworkEvent event, String route, long timeout) {
		setUpConfirmIfNeed();
		// invoke runs the callback on one dedicated channel, so the publish inside and
		// waitForConfirms refer to the same channel.
		template.invoke(new RabbitOperations.OperationsCallback<Object>() {

			@Override
			public Object doInRabbit(RabbitOperations operations) {
				pushEvent(event, route);
				// Waits up to timeout milliseconds for the broker to confirm everything published
				// on this channel; a nack or timeout returns false and becomes an AmqpException.
				if (!operations.waitForConfirms(timeout)) {
					throw new AmqpException("rabbitmq 同步发送未得到确认");
				}
				return true;
			}
		});

	}

	/**
	 * @param event
	 * @param route
	 * @return void
	 * @desc 同步发送到rabbitmq消息队列，超时间为3秒
	 */
	public void syncPushEvent(FrameworkEvent event, String route) {
		syncPushEvent(event, route, 3000);
	}

	private void setUpConfirmIfNeed() {
		ConnectionFactory connectionFactory = template.getConnectionFactory();
		if (!(connectionFactory instanceof CachingConnectionFactory)) {
			throw new UnsupportedOperationException("rabbitmq 同步发送必须使用 CachingConnectionFactory");
		}
		CachingConnectionFactory cachingConnectionFactory = (CachingConnectionFactory) connectionFactory;
		// Only enables confirms when they are off, leaving an existing confirm type unchanged.
		if (!cachingConnectionFactory.isPublisherConfirms()) {
			cachingConnectionFactory.setPublisherConfirmType(CachingConnectionFactory.ConfirmType.CORRELATED);
		}
	}

	private String findExchangeName(FrameworkEvent event) {
		return ExchangeRoutingNameStrategy.findExchangeName(event.getClass(), this.frameworkEventConfigProperties);
	}

	private String findRoutingKey(FrameworkEvent event) {
		return ExchangeRoutingNameStrategy.findRoutingKey(event.getClass(), this.frameworkEventConfigProperties);
	}

}
