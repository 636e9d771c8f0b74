/*
 * Tenant approval view that holds the temporary tenant as the TenantTemp model itself, not as a
 * TenantFullVo, next to the inherited base approval fields.
 */
package com.renrelin.msf.core.vo;

import com.renrelin.msf.core.model.tenant.TenantTemp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 租户审批相关信息视图
 */
@ApiModel(description = "租户审批简单字段VO")
public class TenantApprovalSimpleVo extends TenantApprovalBaseVo {

    @ApiModelProperty("临时租户信息")
    private TenantTemp tenantTemp;

    public TenantTemp getTenantTemp() {
        return tenantTemp;
    }

    public void setTenantTemp(TenantTemp tenantTemp) {
        this.tenantTemp = tenantTemp;
    }
}
