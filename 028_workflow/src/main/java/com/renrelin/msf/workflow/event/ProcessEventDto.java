package com.renrelin.msf.workflow.event;

/**
 * 流程事件内容
 */
public class ProcessEventDto {
    // 事件类型
    private String eventType;

    // 流程实例ID
    private String processInstanceId;

    // 流程定义Key
    private String processDefinitionKey;

    // 关联业务表单主键
    private String businessKey;

    // 关联业务表单编号
    private String businessNo;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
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
}
