package com.renrelin.msf.workflow.param;

/**
 * 中止流程实例参数
 */
public class ProcessInstanceAbortParam {
    // 中止原因
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
