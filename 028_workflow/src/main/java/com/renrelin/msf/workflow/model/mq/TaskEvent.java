package com.renrelin.msf.workflow.model.mq;

/**
 * 任务事件
 */
public class TaskEvent extends BaseEntityEvent {
    // 任务ID
    private String taskId;

    // 任务名称
    private String taskName;

    // 任务定义Key
    private String taskDefinitionKey;

    // 办理人ID
    private String assignee;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDefinitionKey() {
        return taskDefinitionKey;
    }

    public void setTaskDefinitionKey(String taskDefinitionKey) {
        this.taskDefinitionKey = taskDefinitionKey;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }
}
