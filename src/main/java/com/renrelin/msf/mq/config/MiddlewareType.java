/*
 * Message middleware kinds selectable through the framework.event type settings.
 */
package com.renrelin.msf.mq.config;

public enum MiddlewareType {

    RABBITMQ,

    KAFKA,

    ROCKETMQ,

    TDMQ;
}
