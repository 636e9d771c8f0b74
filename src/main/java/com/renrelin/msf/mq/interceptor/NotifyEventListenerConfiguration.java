/*
 * Bridges Spring's event system to the framework interceptors, so each NotifyEvent becomes one
 * hook call per interceptor bean.
 */
package com.renrelin.msf.mq.interceptor;

import com.renrelin.msf.mq.model.FrameworkEvent;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Configuration;

/**
 * Hands each NotifyEvent to every FrameworkEventInterceptor bean, in ascending getOrder().
 */
@Configuration
public class NotifyEventListenerConfiguration implements ApplicationListener<NotifyEvent> {

    /**
     * An ObjectProvider rather than a list, so the beans are looked up on each event and none need
     * exist; with no beans the stream is empty and nothing runs.
     */
    private final ObjectProvider<FrameworkEventInterceptor> interceptors;

    public NotifyEventListenerConfiguration(ObjectProvider<FrameworkEventInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public void onApplicationEvent(NotifyEvent notifyEvent) {
        // Read once, so every interceptor acts on the same event object.
        FrameworkEvent event = notifyEvent.getSourceEventCopy();
        // orderedStream sorts by Ordered and @Order; an exception thrown by one interceptor is not
        // caught here and ends the loop.
        interceptors.orderedStream().forEach(interceptor -> {
            switch (notifyEvent.getType()) {
                case SEND_BEFORE:
                    interceptor.executeSendBefore(event);
                    break;
                case SEND_AFTER:
                    interceptor.executeSendAfter(event);
                    break;
                case CONSUME_BEFORE:
                    interceptor.executeConsumeBefore(event);
                    break;
                case CONSUME_AFTER:
                    interceptor.executeConsumeAfter(event);
                    break;
                // Unreachable for the four current types; a null type throws NullPointerException
                // at the switch before this point.
                default:
                    break;
            }
        });
    }
}
