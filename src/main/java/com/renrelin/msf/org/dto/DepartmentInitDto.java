/*
 * Carries the fields used to initialize a department (organization unit), with bean-validation
 * constraints and Swagger metadata for the API docs. Only name and codeName carry @NotBlank, so a
 * validator rejects the DTO when either is null, empty or whitespace; departmentType is marked
 * required in the docs alone. fullPathName and protect are hidden from the docs. All other members
 * are plain getters and setters over nullable wrapper fields.
 */
package com.renrelin.msf.org.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotBlank;

public class DepartmentInitDto implements Serializable {
    /**
     *ID
     */
    @ApiModelProperty(value = "ID")
    private Long id;
    /**
     *组织名称
     */
    @NotBlank
    @ApiModelProperty(value = "组织名称",required = true)
    private String name;
    /**
     * 完整路径名称
     */
    @ApiModelProperty(value = "完整路径名称",hidden=true)
    private String fullPathName;
    /**
     *代码号
     */
    @NotBlank
    @ApiModelProperty(value = "代码号",required = true)
    private String codeName;
    /**
     *组织类型
     */
    @ApiModelProperty(value = "组织类型",required = true,example ="0")
    private Integer departmentType;
    /**
     *外部代码
     */
    @ApiModelProperty(value = "外部代码,生成单号用")
    private String shortCode;
    /**
     *是否受保护的
     */
    @ApiModelProperty(value = "是否受保护的",hidden=true)
    private Boolean protect;
    /**
     *所属组织ID
     */
    @ApiModelProperty(value = "所属组织ID")
    private Long orgId;
    /**
     *所属租户ID
     */
    @ApiModelProperty(value = "所属租户ID")
    private Long tenantId;
    /**
     *所属公司ID
     */
    @ApiModelProperty(value = "所属公司ID")
    private Long companyId;
    /**
     *修改时间
     */
    @ApiModelProperty(value = "修改时间")
    private Date systemLastModified;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullPathName() {
        return fullPathName;
    }

    /**
     * Hidden from the docs, yet the setter accepts any value; nothing here derives the path from
     * the name.
     */
    public void setFullPathName(String fullPathName) {
        this.fullPathName = fullPathName;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    /**
     * Returns the raw type code with no range check, and null when the client omitted it, since no
     * constraint requires it.
     */
    public Integer getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(Integer departmentType) {
        this.departmentType = departmentType;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    /**
     * Returns a Boolean that stays null until set, so a caller unboxing it into a boolean must
     * check for null first.
     */
    public Boolean getProtect() {
        return protect;
    }

    public void setProtect(Boolean protect) {
        this.protect = protect;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it changes this DTO.
     */
    public Date getSystemLastModified() {
        return systemLastModified;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show through here.
     */
    public void setSystemLastModified(Date systemLastModified) {
        this.systemLastModified = systemLastModified;
    }
}
