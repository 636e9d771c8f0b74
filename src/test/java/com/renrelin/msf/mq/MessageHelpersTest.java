/*
 * Binds a uniquely named queue of its own to the message or task exchange under one routing key.
 * It then calls a static helper of MessageUtil or TaskUtil, takes one message off the queue within
 * 5 seconds and checks its fastjson fields. Each test binds once, and deleteQueue removes the
 * queue afterwards. The context loads the same beans and ignore property as FrameworkEventBusTest.
 */
package com.renrelin.msf.mq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.ms.model.MqConstants;
import com.renrelin.msf.ms.utils.MessageUtil;
import com.renrelin.msf.task.model.dto.TaskDto;
import com.renrelin.msf.task.utils.TaskUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The message and task helpers of the running program put fastjson text on the message service's
 * exchanges; a queue of each test's own is bound to them.
 */
@SpringBootTest(classes = {UserServiceApplication.class, FrameworkEventBusTest.Beans.class},
        properties = "framework.event.ignore-events=IgnoredEvent")
class MessageHelpersTest {

    @Autowired
    AmqpAdmin amqpAdmin;

    @Autowired
    RabbitTemplate rabbitTemplate;

    /** A queue of this test's own, deleted after it. */
    private final String queue = "test.events.helpers." + UUID.randomUUID();

    // Declaring an exchange or queue that already exists with the same settings has no effect. The
    // queue field is returned so each test reads from the queue it just bound.
    private String bind(String exchangeName, String routingKey) {
        TopicExchange exchange = new TopicExchange(exchangeName);
        // The queue is non-durable, non-exclusive and auto-delete.
        Queue testQueue = new Queue(queue, false, false, true);
        amqpAdmin.declareExchange(exchange);
        amqpAdmin.declareQueue(testQueue);
        amqpAdmin.declareBinding(BindingBuilder.bind(testQueue).to(exchange).with(routingKey));
        return queue;
    }

    @AfterEach
    void deleteQueue() {
        amqpAdmin.deleteQueue(queue);
    }

    private JSONObject receive(String queue) {
        // Waits up to 5000 ms; a null message fails the assertion rather than the JSON parsing.
        Message message = rabbitTemplate.receive(queue, 5000);
        assertThat(message).isNotNull();
        // The body is decoded with the platform's default charset before fastjson parses it.
        return JSON.parseObject(new String(message.getBody()));
    }

    @Test
    void templateMessageGoesToTheMessagesExchange() {
        String queue = bind(MqConstants.EXCHANGE_COMMON_MESSAGE, "topic.common.messages");

        // The arguments are the template code, its parameters, the receiver id and the receiver
        // name, which the assertions find under templateCode, paramsMap, receiverId and receiver.
        MessageUtil.sendTemplateMessage("welcome", Collections.singletonMap("name", "Ann"), "user-7", "Ann Lee");

        JSONObject body = receive(queue);
        assertThat(body.getString("templateCode")).isEqualTo("welcome");
        assertThat(body.getString("receiverId")).isEqualTo("user-7");
        assertThat(body.getString("receiver")).isEqualTo("Ann Lee");
        assertThat(body.getJSONObject("paramsMap").getString("name")).isEqualTo("Ann");
    }

    @Test
    void smsCarriesThePhonesAndTheSmsScopeOnly() {
        String queue = bind(MqConstants.EXCHANGE_COMMON_MESSAGE, "topic.common.messages");

        // The third argument is null; the message is still expected with persistent false.
        MessageUtil.sendSms(Arrays.asList("13800000001", "13800000002"), "code", null);

        JSONObject body = receive(queue);
        assertThat(body.getJSONArray("receiverPhones")).containsExactly("13800000001", "13800000002");
        // scope must hold exactly the number 2 and nothing else.
        assertThat(body.getJSONArray("scope")).containsExactly(2);
        assertThat(body.getBoolean("persistent")).isFalse();
    }

    @Test
    void plainMessageCarriesTheSenderId() {
        String queue = bind(MqConstants.EXCHANGE_COMMON_MESSAGE, "topic.common.messages");

        MessageUtil.sendMessage("user-9", Collections.singletonList("user-7"), "notice", Collections.emptyMap());

        JSONObject body = receive(queue);
        assertThat(body.getString("senderId")).isEqualTo("user-9");
        // Only a sender id was given, so no sender name is expected in the body.
        assertThat(body.getString("sender")).isNull();
    }

    @Test
    void createdTaskGoesToTheTasksExchange() {
        // The binding uses the exact key "topic.common.task.create", so the message must be sent
        // with that key to arrive.
        String queue = bind(MqConstants.EXCHANGE_COMMON_TASK, "topic.common.task.create");
        TaskDto task = new TaskDto();
        task.setTaskId("task-42");

        TaskUtil.createTask(task);

        assertThat(receive(queue).getString("taskId")).isEqualTo("task-42");
    }

    @Test
    void completingATaskByIdSendsTheIdWithTheDoneKey() {
        // Completion uses its own key, "topic.common.task.done", on the same tasks exchange.
        String queue = bind(MqConstants.EXCHANGE_COMMON_TASK, "topic.common.task.done");

        TaskUtil.completeTask("task-43");

        assertThat(receive(queue).getString("taskId")).isEqualTo("task-43");
    }
}
