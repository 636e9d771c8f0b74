package com.renrelin.msf.workflow.param;

/**
 * 委派任务参数
 */
public class TaskDelegateParam {
    // 被委派人ID
    private Long delegateUserId;

    // 备注
    private String remark;

    public Long getDelegateUserId() {
        return delegateUserId;
    }

    public void setDelegateUserId(Long delegateUserId) {
        this.delegateUserId = delegateUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
