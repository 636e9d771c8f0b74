package com.renrelin.msf.workflow.result;

import java.util.Date;

/**
 * 任务节点日志
 */
public class TaskLog {
    // 任务ID
    private String taskId;

    // 任务名称
    private String taskName;

    // 任务定义Key
    private String taskDefinitionKey;

    // 办理人ID
    private String assignee;

    // 办理人姓名
    private String assigneeName;

    // 开始时间
    private Date startTime;

    // 结束时间
    private Date endTime;

    // 审批意见
    private String remark;

    // 办结原因
    private String completeReason;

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

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCompleteReason() {
        return completeReason;
    }

    public void setCompleteReason(String completeReason) {
        this.completeReason = completeReason;
    }
}
