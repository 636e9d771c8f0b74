/*
 * Carries what a caller supplies to start a process instance: the business form's key and number,
 * and a map of process variables. All three may be null, and setVariables keeps the map it is
 * given instead of a copy.
 */
package com.renrelin.msf.workflow.param;

import java.util.Map;

/**
 * 启动流程实例参数
 */
public class ProcessInstanceStartParam {
    // 关联业务表单主键
    private String businessKey;

    // 关联业务表单编号
    private String businessNo;

    // 流程变量
    private Map<String, Object> variables;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public Map<String, Object> getVariables() {
        return variables;
    }

    public void setVariables(Map<String, Object> variables) {
        this.variables = variables;
    }
}
