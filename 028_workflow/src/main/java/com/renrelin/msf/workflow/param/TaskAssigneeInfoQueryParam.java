package com.renrelin.msf.workflow.param;

import java.util.List;

/**
 * 业务表单当前办理人查询参数
 */
public class TaskAssigneeInfoQueryParam {
    // 关联业务表单主键列表
    private List<String> businessKeys;

    public List<String> getBusinessKeys() {
        return businessKeys;
    }

    public void setBusinessKeys(List<String> businessKeys) {
        this.businessKeys = businessKeys;
    }
}
