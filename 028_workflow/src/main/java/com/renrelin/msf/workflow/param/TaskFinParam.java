package com.renrelin.msf.workflow.param;

import java.util.Map;

/**
 * 办结任务参数 (拒绝、回退)
 */
public class TaskFinParam {
    // variables 流程变量
    private Map<String, Object>;

    // 审批意见
    private String remark;

    public Map<String, getObject>() {
        return Object>;
    }

    public void setObject>(Map<String, Object>) {
        this.Object> = Object>;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
