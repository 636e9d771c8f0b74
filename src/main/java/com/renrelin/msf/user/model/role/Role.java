/*
 * Carries a role's name and code, its grouping (type, business type and category id), its flags
 * and a deleted marker. The company fields come from BusinessEntityWithCompany. The class has no
 * table annotation, so in this code it only holds values.
 */
package com.renrelin.msf.user.model.role;

import com.renrelin.msf.commons.model.base.BusinessEntityWithCompany;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 角色, as the user service sends and takes it (/api/role).
 */
@ApiModel(description = "角色")
public class Role extends BusinessEntityWithCompany {

    private static final long serialVersionUID = -4153402786515829512L;

    /**
     * required = true only documents the field for Swagger, and no validation annotation enforces
     * it here; the same holds for codeName.
     */
    @ApiModelProperty(value = "角色名", required = true)
    private String name;

    @ApiModelProperty(value = "角色编码", required = true)
    private String codeName;

    @ApiModelProperty(value = "角色组")
    private String type;

    @ApiModelProperty(value = "角色业务类型")
    private String businessType;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * Like systemDefault and deleted, this is a Boolean wrapper, so a value the sender leaves out
     * stays null, which is different from false.
     */
    @ApiModelProperty(value = "受保护（系统内建角色）")
    private Boolean protect;

    /**
     * Holds only the category id; the category itself is not embedded.
     */
    @ApiModelProperty(value = "角色类型ID")
    private String roleCategoryId;

    @ApiModelProperty(value = "标准角色")
    private Boolean systemDefault;

    /**
     * A separate String alongside whatever company fields the superclass adds, and nothing in this
     * class links the two.
     */
    @ApiModelProperty(value = "所属公司")
    private String company;

    /**
     * A plain id string; this class keeps no reference to the role it names.
     */
    @ApiModelProperty(value = "初始化的标准角色")
    private String initRoleId;

    @ApiModelProperty(value = "是否已删除")
    private Boolean deleted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getProtect() {
        return protect;
    }

    public void setProtect(Boolean protect) {
        this.protect = protect;
    }

    public String getRoleCategoryId() {
        return roleCategoryId;
    }

    public void setRoleCategoryId(String roleCategoryId) {
        this.roleCategoryId = roleCategoryId;
    }

    public Boolean getSystemDefault() {
        return systemDefault;
    }

    public void setSystemDefault(Boolean systemDefault) {
        this.systemDefault = systemDefault;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getInitRoleId() {
        return initRoleId;
    }

    public void setInitRoleId(String initRoleId) {
        this.initRoleId = initRoleId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
