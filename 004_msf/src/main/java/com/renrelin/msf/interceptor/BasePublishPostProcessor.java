/*
 * Lets Spring listeners see and change a message before it is published: the JSON body becomes a
 * BeanEvent, string headers become its metadata, and a NotifyEvent is published through the
 * application context. Afterwards the event returned by getSourceEventCopy supplies both the
 * headers and the new body, built on the original message properties.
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

public class BasePublishPostProcessor {
    private final ApplicationContext applicationContext;

    private final Jackson2JsonMessageConverter jackson2JsonMessageConverter;

    public BasePublishPostProcessor(ApplicationContext applicationContext, Jackson2JsonMessageConverter jackson2JsonMessageConverter) {
        this.applicationContext = applicationContext;
        this.jackson2JsonMessageConverter = jackson2JsonMessageConverter;
    }

    public Message postProcessMessage(Message message, NotifyEventType type){
        // The cast assumes the converter yields a BeanEvent; any other body type throws
        // ClassCastException.
        BeanEvent beEvent = (BeanEvent) this.jackson2JsonMessageConverter.fromMessage(message);
        message.getMessageProperties().getHeaders().forEach((key,val)->{
            // Non-string header values, such as numbers, are skipped and never reach listeners as
            // metadata.
            if(val instanceof String){
                beEvent.setMetaData(key,(String)val);
            }
        });
        NotifyEvent notifyEvent = new NotifyEvent(message, type, (FrameworkEvent) beEvent);
        this.applicationContext.publishEvent(notifyEvent);
        // Read only after publishing so that changes made by listeners are picked up.
        Map<String, String> metaDataMap = notifyEvent.getSourceEventCopy().getAllMetaData();
        metaDataMap.forEach((key,val)->{
            // Headers are only added or overwritten, so a key dropped from metadata keeps its old
            // header value.
            message.getMessageProperties().setHeader(key,val);
        });
        Message newMessage = this.jackson2JsonMessageConverter.toMessage(notifyEvent.getSourceEventCopy(), message.getMessageProperties());
        metaDataMap.clear();
        return newMessage;
    }

}
