/*
 * Publishes an after-send notification. postProcessMessage wraps an already-sent FrameworkEvent in
 * a NotifyEvent of type SEND_AFTER, with this processor as the event source, and publishes it
 * through the application context.
 */
package com.renrelin.msf.interceptor;

import com.renrelin.msf.mq.interceptor.NotifyEvent;
import com.renrelin.msf.mq.interceptor.NotifyEventType;
import com.renrelin.msf.mq.model.FrameworkEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class AfterPublishPostProcessor {

	private static final Logger LOGGER = LoggerFactory.getLogger(AfterPublishPostProcessor.class);

	private ApplicationContext applicationContext;

	public AfterPublishPostProcessor(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	public void postProcessMessage(FrameworkEvent event) {
		try {
			NotifyEvent notifyEvent = new NotifyEvent(this, NotifyEventType.SEND_AFTER, event);
			applicationContext.publishEvent(notifyEvent);
		} catch (Exception e) {
			LOGGER.error("postProcessMessage error", e);
		}
	}


	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}
}
