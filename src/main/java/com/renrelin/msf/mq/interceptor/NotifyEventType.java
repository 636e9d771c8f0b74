/*
 * Four interception points, each mapped to one FrameworkEventInterceptor method.
 */
package com.renrelin.msf.mq.interceptor;

/**
 * 事件拦截的时机
 */
public enum NotifyEventType {

    SEND_BEFORE,

    SEND_AFTER,

    CONSUME_BEFORE,

    CONSUME_AFTER
}
