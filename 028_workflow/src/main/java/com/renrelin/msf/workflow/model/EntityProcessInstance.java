package com.renrelin.msf.workflow.model;

import java.util.Date;

/**
 * 业务实体的流程实例; status holds an EntityProcessInstanceStatus value.
 */
public class EntityProcessInstance {
    private String id;

    // 关联业务表单主键
    private String businessKey;

    // 关联业务表单编号
    private String businessNo;

    // 分类ID
    private Long category;

    // 流程表单ID
    private Long processFormId;

    // 流程表单名
    private String processFormName;

    // 流程实例ID
    private String processInstanceId;

    // 流程定义Key
    private String processDefinitionKey;

    // 状态
    private String status;

    // 流程发起人ID
    private String startUserId;

    // 开始时间
    private Date startTime;

    // 结束时间
    private Date endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public Long getCategory() {
        return category;
    }

    public void setCategory(Long category) {
        this.category = category;
    }

    public Long getProcessFormId() {
        return processFormId;
    }

    public void setProcessFormId(Long processFormId) {
        this.processFormId = processFormId;
    }

    public String getProcessFormName() {
        return processFormName;
    }

    public void setProcessFormName(String processFormName) {
        this.processFormName = processFormName;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getProcessDefinitionKey() {
        return processDefinitionKey;
    }

    public void setProcessDefinitionKey(String processDefinitionKey) {
        this.processDefinitionKey = processDefinitionKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartUserId() {
        return startUserId;
    }

    public void setStartUserId(String startUserId) {
        this.startUserId = startUserId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
