package com.renrelin.msf.task.model.dto;

import java.io.Serializable;

/**
 * 任务, sent as JSON to exchange.common.tasks by TaskUtil and carried by ProcessTimeoutEvent.
 */
public class TaskDto implements Serializable {

    private static final long serialVersionUID = -7460412837020558612L;

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
