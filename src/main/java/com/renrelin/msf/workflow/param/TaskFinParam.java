/*
 * Holds the variables and the remark for ending a task by refusal or rollback. These are the first
 * two fields of TaskCompleteParam, without its business-form data.
 */
package com.renrelin.msf.workflow.param;

import java.util.Map;

/**
 * 办结任务参数 (拒绝、回退)
 */
public class TaskFinParam {
    // 流程变量
    private Map<String, Object> variables;

    // 审批意见
    private String remark;

    public Map<String, Object> getVariables() {
        return variables;
    }

    public void setVariables(Map<String, Object> variables) {
        this.variables = variables;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
