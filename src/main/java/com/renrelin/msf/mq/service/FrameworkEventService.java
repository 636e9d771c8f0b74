/*
 * Publishes framework events through overloads that add a route, an asynchronous ConfirmListener
 * callback, or a blocking send with an optional long timeout.
 */
package com.renrelin.msf.mq.service;

import com.renrelin.msf.mq.model.FrameworkEvent;

/**
 * 框架事件发送服务：把事件发到消息中间件，由各个 FrameworkEventListener 消费
 */
public interface FrameworkEventService {

    void pushEvent(FrameworkEvent event);

    void pushEvent(FrameworkEvent event, String route);

    void pushEvent(FrameworkEvent event, String route, ConfirmListener callback);

    void syncPushEvent(FrameworkEvent event, String route, long timeout);

    void syncPushEvent(FrameworkEvent event, String route);
}
