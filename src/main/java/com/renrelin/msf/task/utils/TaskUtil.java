/*
 * Publishes task lifecycle events (create, done, change, delete) to the common task exchange, each
 * event told apart only by its routing key.
 */
package com.renrelin.msf.task.utils;

import com.renrelin.msf.ms.model.MqConstants;
import com.renrelin.msf.ms.model.mq.dto.MqDto;
import com.renrelin.msf.ms.utils.MqUtil;
import com.renrelin.msf.task.model.dto.TaskDto;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class TaskUtil extends MqUtil {
    private static TaskUtil taskUtil;
    @PostConstruct
    public void init() {
        taskUtil = this;
    }

    /**
     * Sends a dto carrying only the task id, so consumers of the delete key must work from the id
     * alone.
     */
    public static void removeTask(String taskId){
        TaskDto dto = new TaskDto();
        dto.setTaskId(taskId);
        removeTask(dto);
    }

    public static void removeTask(TaskDto dto){
        taskUtil.sendMessage(getMqDto(dto, "topic.common.task.delete"));
    }

    public static void createTask(TaskDto dto){
        // Creation uses the one-argument getMqDto, which fixes the routing key to
        // "topic.common.task.create".
        taskUtil.sendMessage(getMqDto(dto));

    }
    public static void completeTask(TaskDto dto){
        taskUtil.sendMessage(getMqDto(dto, "topic.common.task.done"));
    }
    public static void completeTask(String taskId){
        TaskDto dto = new TaskDto();
        dto.setTaskId(taskId);
        completeTask(dto);
    }

    public static void changeTask(TaskDto dto){
        taskUtil.sendMessage(getMqDto(dto, "topic.common.task.change"));
    }

    private static MqDto getMqDto(TaskDto dto){
        MqDto mq = new MqDto();
        mq.setExchange(MqConstants.EXCHANGE_COMMON_TASK);
        mq.setRoutingKey("topic.common.task.create");
        mq.setBody(dto);
        return mq;
    }


    /**
     * Shared by delete, done and change so that all task events go to the same exchange, differing
     * only in routingKey.
     */
    private static MqDto getMqDto(TaskDto dto, String routingKey){
        MqDto mq = new MqDto();
        mq.setExchange(MqConstants.EXCHANGE_COMMON_TASK);
        mq.setRoutingKey(routingKey);
        mq.setBody(dto);
        return mq;
    }
}
