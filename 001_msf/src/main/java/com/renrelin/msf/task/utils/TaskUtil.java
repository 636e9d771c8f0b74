/*
 * Publishes task lifecycle messages (create, delete, done) to one exchange. Each static method
 * wraps a TaskDto in an MqDto and sends it through the instance captured at startup, so calls made
 * before init runs find that field still null.
 */
package com.renrelin.msf.task.utils;

import com.renrelin.msf.ms.model.mq.dto.MqDto;
import com.renrelin.msf.ms.utils.MqUtil;
import com.renrelin.msf.task.model.dto.TaskDto;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class TaskUtil extends MqUtil {
    /**
     * Assigned only in init; every static sender reads it.
     */
    private static TaskUtil taskUtil;

    // Makes the Spring-managed instance available to the static helpers.
    @PostConstruct
    public void init() {
        taskUtil = this;
    }

    /**
     * Delete and done messages carry a TaskDto holding only the task id.
     */
    public static void removeTask(String id) {
        TaskDto taskDto = new TaskDto();
        taskDto.setTaskId(id);
        MqDto mqDto = getMqDto(taskDto, "topic.common.task.delete");
        taskUtil.sendMessage(mqDto);
    }

    public static void createTask(TaskDto taskDto) {
        MqDto mqDto = getMqDto(taskDto);
        taskUtil.sendMessage(mqDto);
    }

    public static void completeTask(String id) {
        TaskDto taskDto = new TaskDto();
        taskDto.setTaskId(id);
        MqDto mqDto = getMqDto(taskDto, "topic.common.task.done");
        taskUtil.sendMessage(mqDto);
    }

    /**
     * Same as the two-argument overload, but with the routing key fixed for creation.
     */
    private static MqDto getMqDto(TaskDto taskDto) {
        MqDto mqDto = new MqDto();
        mqDto.setExchange("exchange.common.tasks");
        mqDto.setRoutingKey("topic.common.task.create");
        mqDto.setBody(taskDto);
        return mqDto;
    }

    private static MqDto getMqDto(TaskDto taskDto, String routingKey) {
        MqDto mqDto = new MqDto();
        mqDto.setExchange("exchange.common.tasks");
        mqDto.setRoutingKey(routingKey);
        mqDto.setBody(taskDto);
        return mqDto;
    }
}
