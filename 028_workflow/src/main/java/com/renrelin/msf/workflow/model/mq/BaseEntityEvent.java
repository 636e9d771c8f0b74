package com.renrelin.msf.workflow.model.mq;

/**
 * 流程中业务实体的事件: the entity is carried as JSON with its class name.
 */
public class BaseEntityEvent {
    // 流程实例ID
    private String processInstanceId;

    // 流程定义Key
    private String processDefinitionKey;

    // 关联业务表单主键
    private String businessKey;

    // 关联业务表单编号
    private String businessNo;

    // 业务实体JSON
    private String entity;

    // 业务实体类名
    private String entityType;

    // 租户ID
    private String tenantId;

    // 组织ID
    private String orgId;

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

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
