/*
 * Input form for creating or updating a tenant approval, mirroring TenantApproval but with the
 * status as plain text. Each field is required only when validation runs with the
 * AllFieldSaveOrUpdate group; under the default group none of these constraints apply.
 */
package com.renrelin.msf.core.dto;

import com.renrelin.msf.commons.model.valid.AllFieldSaveOrUpdate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

@ApiModel(description = "租户审批新增修改DTO")
public class TenantApprovalSaveDto {

    @NotNull(groups = AllFieldSaveOrUpdate.class)
    @ApiModelProperty(value = "审批时间")
    private Date approvalDate;
    /**
     * Kept as a String rather than ApprovalStatus, so whatever turns this DTO into the entity must
     * map the text to an enum constant; this class does not check the value.
     */
    @NotNull(groups = AllFieldSaveOrUpdate.class)
    @ApiModelProperty(value = "审批状态")
    private String approvalStatus;
    /**
     * NotNull only rejects null, so an empty remark still passes the group check.
     */
    @NotNull(groups = AllFieldSaveOrUpdate.class)
    @ApiModelProperty(value = "备注")
    private String remark;
    @NotNull(groups = AllFieldSaveOrUpdate.class)
    @ApiModelProperty(value = "临时租户id")
    private Long tenantTempId;
    @NotNull(groups = AllFieldSaveOrUpdate.class)
    @ApiModelProperty(value = "审批类型")
    private String type;

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setTenantTempId(Long tenantTempId) {
        this.tenantTempId = tenantTempId;
    }

    public Long getTenantTempId() {
        return tenantTempId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
