/*
 * Process event payload adding the starting user's ID to the fields inherited from
 * BaseEntityEvent.
 */
package com.renrelin.msf.workflow.model.mq;

/**
 * 流程事件
 */
public class ProcessEvent extends BaseEntityEvent {
    /**
     * 发起人ID
     */
    private Long startUserId;

    public Long getStartUserId() {
        return startUserId;
    }

    public void setStartUserId(Long startUserId) {
        this.startUserId = startUserId;
    }
}
