/*
 * Publishes a message body to a RabbitMQ exchange with a routing key through Spring's
 * AmqpTemplate, serializing the body to a JSON string first.
 */
package com.renrelin.msf.ms.utils;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.ms.model.mq.dto.MqDto;

import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MqUtil {

    @Autowired
    AmqpTemplate template;

    public void sendMessage(String exchange, String routingKey, Object body){
        MqDto mq = new MqDto();
        mq.setBody(body);
        mq.setExchange(exchange);
        mq.setRoutingKey(routingKey);
        this.sendMessage(mq);
    }

    public void sendMessage(MqDto mq){
        // Whatever body is set, the payload sent is fastjson's string form, so consumers must
        // parse JSON text rather than a Java object.
        template.convertAndSend(mq.getExchange(), mq.getRoutingKey(), JSON.toJSONString(mq.getBody()));
    }
}
