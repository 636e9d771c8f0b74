package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 业务实体流程日志查询参数
 */
public class EntityProcessInstanceListLogParam extends PageModel {
    // 关联业务表单主键
    private String businessKey;

    // 流程实例ID
    private String processInstanceId;

    // 业务实体流程实例ID
    private Long entityProcessInstanceId;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public Long getEntityProcessInstanceId() {
        return entityProcessInstanceId;
    }

    public void setEntityProcessInstanceId(Long entityProcessInstanceId) {
        this.entityProcessInstanceId = entityProcessInstanceId;
    }
}
