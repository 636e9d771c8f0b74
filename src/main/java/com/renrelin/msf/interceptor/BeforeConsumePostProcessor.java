/*
 * MessagePostProcessor that gives listeners a CONSUME_BEFORE notification for each message it
 * handles and returns the message rebuilt by the inherited postProcessMessage. Both overloads
 * behave the same, and the correlation argument is ignored. If any exception occurs, either
 * overload falls back to the unchanged input message, so a failed notification does not stop the
 * message from being processed.
 */
package com.renrelin.msf.interceptor;

import com.renrelin.msf.mq.interceptor.NotifyEventType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.core.Correlation;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessagePostProcessor;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.context.ApplicationContext;

public class BeforeConsumePostProcessor extends BasePublishPostProcessor implements MessagePostProcessor {

	private static final Logger LOGGER = LoggerFactory.getLogger(BeforeConsumePostProcessor.class);

	/**
	 * Kept apart from the superclass's context: the setter changes only this field, not the
	 * context that notifications are published to.
	 */
	private ApplicationContext applicationContext;

	private final Jackson2JsonMessageConverter jackson2JsonMessageConverter;

	public BeforeConsumePostProcessor(ApplicationContext applicationContext,
									 Jackson2JsonMessageConverter jackson2JsonMessageConverter) {
		super(applicationContext, jackson2JsonMessageConverter);
		this.applicationContext = applicationContext;
		this.jackson2JsonMessageConverter = jackson2JsonMessageConverter;
	}


	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}


	@Override
	public Message postProcessMessage(Message message) throws AmqpException {
		try {
			return  postProcessMessage(message, NotifyEventType.CONSUME_BEFORE);
		} catch (Exception e){
			LOGGER.error("postProcessMessage error", e);
		}
		return message;
	}

	@Override
	public Message postProcessMessage(Message message, Correlation correlation) {
		try {
			return  postProcessMessage(message, NotifyEventType.CONSUME_BEFORE);
		} catch (Exception e){
			LOGGER.error("postProcessMessage error", e);
		}
		return message;
	}
}
