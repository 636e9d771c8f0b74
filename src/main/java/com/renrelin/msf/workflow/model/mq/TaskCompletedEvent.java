/*
 * Task-completion event payload carrying the approval remark and the completion reason on top of
 * TaskEvent's fields. TaskDeletedEvent, TaskJumpEvent, TaskRejectedEvent, TaskRollbackEvent and
 * TaskRollbackToEvent extend it and so carry both fields.
 */
package com.renrelin.msf.workflow.model.mq;

/**
 * 任务完成事件
 */
public class TaskCompletedEvent extends TaskEvent {
    /**
     * 审批意见
     */
    private String remark;
    /**
     * 办结原因
     */
    private String completeReason;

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
