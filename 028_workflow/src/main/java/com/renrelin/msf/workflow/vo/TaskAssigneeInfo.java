package com.renrelin.msf.workflow.vo;

/**
 * 业务表单当前任务的办理人
 */
public class TaskAssigneeInfo {
    // 关联业务表单主键
    private String businessKey;

    // 任务ID
    private String taskId;

    // 任务名称
    private String taskName;

    // 办理人ID
    private String assignee;

    // 办理人姓名
    private String assigneeName;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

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

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }
}
