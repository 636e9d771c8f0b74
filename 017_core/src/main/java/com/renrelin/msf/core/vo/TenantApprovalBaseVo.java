package com.renrelin.msf.core.vo;

import com.renrelin.msf.core.model.ApprovalStatus;

import java.util.Date;

/**
 * 租户审批公共字段VO, the fields of TenantApproval.
 */
public class TenantApprovalBaseVo {
    private String id;

    // 审批时间
    private Date approvalDate;

    // 审批状态
    private ApprovalStatus approvalStatus;

    // 备注
    private String remark;

    // 临时租户id
    private Long tenantTempId;

    // 审批类型
    private String type;

    // 审批人
    private Long approvalUser;

    // 审批人姓名
    private String approvalUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public ApprovalStatus getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(ApprovalStatus approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getTenantTempId() {
        return tenantTempId;
    }

    public void setTenantTempId(Long tenantTempId) {
        this.tenantTempId = tenantTempId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
}
