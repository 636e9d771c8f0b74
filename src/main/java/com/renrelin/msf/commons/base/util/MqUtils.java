/*
 * Publishes a body to a given exchange and routing key through the broker template, after turning
 * the body into JSON. As in LogUtils, init stores the Spring bean in a static field, so the static
 * senders work only after the context has created it.
 */
package com.renrelin.msf.commons.base.util;

import com.renrelin.msf.ms.model.mq.dto.MqDto;

import javax.annotation.PostConstruct;

import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MqUtils {

    @Autowired
    private AmqpTemplate rabbitTemplate;

    private static MqUtils mqUtils;

    @PostConstruct
    public void init(){
        mqUtils = this;
    }

    /**
     * 发送消息队列
     *
     * @param exchange 交换机
     * @param routingKey 路由键
     * @param body     消息体
     */
    public static void sendMessage(String exchange,String routingKey,Object body) {
        MqDto mq = new MqDto();
        mq.setBody(body);
        mq.setExchange(exchange);
        mq.setRoutingKey(routingKey);
        // The three-argument form only wraps its values in an MqDto and then takes the same path.
        sendMessage(mq);
    }

    /**
     * 发送消息队列
     *
     * @param mq 消息队列dto
     */
    public static void sendMessage(MqDto mq) {
        mqUtils.rabbitTemplate.convertAndSend(mq.getExchange(), mq.getRoutingKey(), JsonUtils.toJson(mq.getBody()));
    }
}
