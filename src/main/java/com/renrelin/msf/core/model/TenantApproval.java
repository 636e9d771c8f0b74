/*
 * Persistent approval record for a tenant change, mapped to platform_tenant_approval with field
 * names used unchanged as column names (Style.normal). It holds the outcome, the approver, the
 * approval type and the temporary tenant it refers to. The core fields are validated only under
 * the AllFieldSaveOrUpdate group, and the approver fields carry no constraints at all.
 */
package com.renrelin.msf.core.model;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;
import com.renrelin.msf.commons.model.valid.AllFieldSaveOrUpdate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@Table(name = "platform_tenant_approval")
@NameStyle(Style.normal)
@ApiModel(description = "租户审批")
public class TenantApproval extends BusinessEntityWithOrganization {

    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty(value = "审批时间")
    private Date approvalDate;

    /**
     * Holds an ApprovalStatus constant, whereas TenantApprovalSaveDto carries the status as a
     * String, so the conversion between the two happens outside these classes.
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty(value = "审批状态")
    @Column(name = "approvalStatus")
    private ApprovalStatus approvalStatus;

    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty(value = "备注")
    private String remark;

    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty(value = "临时租户id")
    private Long tenantTempId;

    /**
     * Free text; TenantApprovalQueryDto documents CREATE and UPDATE as the expected values.
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty(value = "审批类型")
    private String type;

    /**
     * The approver id and name have no validation constraints, so a record can be saved without
     * them even under AllFieldSaveOrUpdate.
     */
    @ApiModelProperty(value = "审批人")
    @Column(name = "approvalUser")
    private Long approvalUser;

    @ApiModelProperty(value = "审批人姓名")
    @Column(name = "approvalUserName")
    private String approvalUserName;


    public Long getApprovalUser() {
        return approvalUser;
    }

    public void setApprovalUser(Long approvalUser) {
        this.approvalUser = approvalUser;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalStatus(ApprovalStatus approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public ApprovalStatus getApprovalStatus() {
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
