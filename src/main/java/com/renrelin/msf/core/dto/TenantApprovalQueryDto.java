/*
 * Query filter for tenant approval records that adds an approval status and an approval type to
 * the criteria inherited from TenantQueryDto.
 */
package com.renrelin.msf.core.dto;

import com.renrelin.msf.core.model.ApprovalStatus;

import io.swagger.annotations.ApiModelProperty;

public class TenantApprovalQueryDto extends  TenantQueryDto{
    @ApiModelProperty(value = "审核状态")
    private ApprovalStatus approvalStatus;

    /**
     * A free string, so values other than CREATE or UPDATE are not rejected here.
     */
    @ApiModelProperty(value = "审核类型：CREATE-租户创建；UPDATE-租户更新")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ApprovalStatus getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(ApprovalStatus approvalStatus) {
        this.approvalStatus = approvalStatus;
    }
}
