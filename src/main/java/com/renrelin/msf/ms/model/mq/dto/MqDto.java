/*
 * Holds one message's exchange, routing key and body, all null until set. The body is an untyped
 * Object, so any payload fits.
 */
package com.renrelin.msf.ms.model.mq.dto;

/**
 * 一条 mq 消息：交换机、路由键和消息体
 */
public class MqDto {

    private String exchange;

    private String routingKey;

    /**
     * No type check is made here; the object is stored and returned by reference.
     */
    private Object body;

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getRoutingKey() {
        return routingKey;
    }

    public void setRoutingKey(String routingKey) {
        this.routingKey = routingKey;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
