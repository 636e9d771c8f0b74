/*
 * Shared core of the before-send, before-consume and after-consume processors: it decodes a
 * message body as JSON and, when the result is a BeanEvent, notifies listeners and re-encodes the
 * event. String headers are copied into the event's metadata, and a NotifyEvent carrying the
 * original message and the given type is published. The metadata of the NotifyEvent's source event
 * copy is then written back into the message headers, and that copy is serialized into the
 * returned message. Any other body is returned untouched.
 */
package com.renrelin.msf.interceptor;

import com.renrelin.msf.mq.interceptor.NotifyEvent;
import com.renrelin.msf.mq.interceptor.NotifyEventType;
import com.renrelin.msf.mq.model.BeanEvent;
import com.renrelin.msf.mq.model.FrameworkEvent;

import java.util.Map;

import org.springframework.amqp.core.Message;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.context.ApplicationContext;

public class BasePublishPostProcessor  {

	private final ApplicationContext applicationContext;

	private final Jackson2JsonMessageConverter jackson2JsonMessageConverter;

	public BasePublishPostProcessor(ApplicationContext applicationContext,
									 Jackson2JsonMessageConverter jackson2JsonMessageConverter) {
		this.applicationContext = applicationContext;
		this.jackson2JsonMessageConverter = jackson2JsonMessageConverter;
	}

	public Message postProcessMessage(Message message, NotifyEventType type) {
		Object messageObject = jackson2JsonMessageConverter.fromMessage(message);
		if (messageObject instanceof BeanEvent){
			BeanEvent<?> beanEvent = (BeanEvent<?>) messageObject;
			message.getMessageProperties().getHeaders()
					.forEach((key,val) -> {
						// Headers with non-String values are not carried into the metadata.
						if (val instanceof String){
							beanEvent.setMetaData(key, (String) val);
						}
					});
			NotifyEvent notifyEvent = new NotifyEvent(message, type, (FrameworkEvent) beanEvent);
			applicationContext.publishEvent(notifyEvent);
			// 拷贝元数据到message中
			Map<String,String> metaDataMap = notifyEvent.getSourceEventCopy().getAllMetaData();
			metaDataMap.forEach((key,val) -> {
				// setHeader replaces a header with the same key, so metadata values override the
				// header values the message arrived with.
				message.getMessageProperties().setHeader(key,val);
			});
			// The new message reuses the original MessageProperties, now holding the merged
			// headers, around the re-serialized event copy.
			Message newMessage = jackson2JsonMessageConverter.toMessage(notifyEvent.getSourceEventCopy(),
					message.getMessageProperties());
			metaDataMap.clear();
			return newMessage;
		}

		// Also reached when the body decodes to null or to a type other than BeanEvent; no
		// notification is published then.
		return message;
	}
}
