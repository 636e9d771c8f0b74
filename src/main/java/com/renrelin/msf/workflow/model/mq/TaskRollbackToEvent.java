/*
 * Rollback-to event: the inherited remark and completion reason plus the key of the node the task
 * is sent back to.
 */
package com.renrelin.msf.workflow.model.mq;

/**
 * 任务回退到指定节点事件
 */
public class TaskRollbackToEvent extends TaskCompletedEvent {
    /**
     * 目标节点key
     */
    private String targetNodeKey;

    public String getTargetNodeKey() {
        return targetNodeKey;
    }

    public void setTargetNodeKey(String targetNodeKey) {
        this.targetNodeKey = targetNodeKey;
    }
}
