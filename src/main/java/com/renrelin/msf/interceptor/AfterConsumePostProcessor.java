/*
 * Spring AOP after-returning advice: once an advised method returns normally, it finds every AMQP
 * Message among the call's arguments. It runs each one through the inherited postProcessMessage
 * with CONSUME_AFTER, so listeners in the application context get an after-consume notification.
 * The rebuilt message is discarded, and any exception is logged rather than rethrown, so the
 * advised call's result is unaffected.
 */
package com.renrelin.msf.interceptor;

import com.renrelin.msf.mq.interceptor.NotifyEventType;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.aop.AfterReturningAdvice;
import org.springframework.context.ApplicationContext;

public class AfterConsumePostProcessor  extends BasePublishPostProcessor implements AfterReturningAdvice {

	private static final Logger LOGGER = LoggerFactory.getLogger(AfterConsumePostProcessor.class);

	/**
	 * Separate from the superclass's own context field: the setter changes only this one, while
	 * postProcessMessage still publishes through the context given to the constructor.
	 */
	private ApplicationContext applicationContext;

	private final Jackson2JsonMessageConverter jackson2JsonMessageConverter;

	public AfterConsumePostProcessor(ApplicationContext applicationContext,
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
	public void afterReturning(Object returnValue, Method method, Object[] args, Object target) {
		try {
			// Each Message argument is notified separately; arguments of other types are skipped.
			if(args.length > 0) {
				for (Object obj : args) {
					if (obj instanceof Message){
						 postProcessMessage((Message) obj, NotifyEventType.CONSUME_AFTER);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("afterReturning error", e);
		}
	}
}
