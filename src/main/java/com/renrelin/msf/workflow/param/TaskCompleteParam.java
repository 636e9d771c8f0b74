/*
 * Carries what a caller supplies to complete a task: process variables, an approval remark, the
 * business form's id and two timestamps, and two timeout values. The timestamps and timeouts are
 * plain strings, so nothing here parses them or fixes their format or units.
 */
package com.renrelin.msf.workflow.param;

import java.util.Map;

/**
 * 完成任务参数
 */
public class TaskCompleteParam {
    // 流程变量
    private Map<String, Object> variables;

    // 审批意见
    private String remark;

    // 业务表单主键
    private String businessId;

    // 业务表单最后修改时间
    private String lastModified;

    // 业务表单创建时间
    private String createdDate;

    // 接收表单超时
    private String receiveFormTimeOut;

    // 表决超时
    private String voteFormTimeOut;

    /**
     * Returns the very map passed to setVariables, or null if none was set.
     */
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

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getReceiveFormTimeOut() {
        return receiveFormTimeOut;
    }

    public void setReceiveFormTimeOut(String receiveFormTimeOut) {
        this.receiveFormTimeOut = receiveFormTimeOut;
    }

    public String getVoteFormTimeOut() {
        return voteFormTimeOut;
    }

    public void setVoteFormTimeOut(String voteFormTimeOut) {
        this.voteFormTimeOut = voteFormTimeOut;
    }
}
