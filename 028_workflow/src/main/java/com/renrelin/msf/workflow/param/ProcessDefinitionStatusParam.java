package com.renrelin.msf.workflow.param;

import java.util.Date;

/**
 * 挂起、激活流程定义参数
 */
public class ProcessDefinitionStatusParam {
    // 是否同时挂起、激活流程实例
    private Boolean includeProcessInstances;

    // 生效时间
    private Date date;

    public Boolean getIncludeProcessInstances() {
        return includeProcessInstances;
    }

    public void setIncludeProcessInstances(Boolean includeProcessInstances) {
        this.includeProcessInstances = includeProcessInstances;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
