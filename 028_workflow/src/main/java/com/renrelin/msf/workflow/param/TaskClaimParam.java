package com.renrelin.msf.workflow.param;

/**
 * 签收任务参数
 */
public class TaskClaimParam {
    // 备注
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
