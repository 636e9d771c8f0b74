/*
 * Tenant approval view that adds the temporary tenant, as a full tenant view, to the fields
 * inherited from the base approval view.
 */
package com.renrelin.msf.core.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 租户审批相关信息视图
 */
@ApiModel(description = "租户审批完整字段VO")
public class TenantApprovalFullVo extends TenantApprovalBaseVo {

    @ApiModelProperty("临时租户")
    private TenantFullVo tenantTemp;

    public TenantFullVo getTenantTemp() {
        return tenantTemp;
    }

    public void setTenantTemp(TenantFullVo tenantTemp) {
        this.tenantTemp = tenantTemp;
    }
}
