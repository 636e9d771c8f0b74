package com.renrelin.msf.mq.interceptor;

import com.renrelin.msf.mq.model.FrameworkEvent;

import org.springframework.context.ApplicationEvent;

/**
 * Spring event raised around sending and consuming a framework event; NotifyEventListenerConfiguration
 * hands it to the FrameworkEventInterceptor beans. The source is the AMQP message or the publishing
 * post-processor.
 */
public class NotifyEvent extends ApplicationEvent {

    private final NotifyEventType type;

    /**
     * The event the interceptors act on; the post-processors write it back into the message.
     */
    private final FrameworkEvent sourceEventCopy;

    public NotifyEvent(Object source, NotifyEventType type, FrameworkEvent sourceEventCopy) {
        super(source);
        this.type = type;
        this.sourceEventCopy = sourceEventCopy;
    }

    public NotifyEventType getType() {
        return type;
    }

    public FrameworkEvent getSourceEventCopy() {
        return sourceEventCopy;
    }
}
