/*
 * Persistent role record on table platform_role, extending a company-scoped business entity base.
 * With Style.normal, column names follow field names as written, so codeName maps to codeName, not
 * code_name. The field protect maps to column protected because protected is a Java keyword.
 * Defaults: type is RoleType.INTERNAL's value "Internal", and systemDefault and deleted are false.
 * company and initRoleId are @Transient, so they are carried in memory but never written to the
 * table.
 */
package com.renrelin.msf.starter.user.model.role;

import com.renrelin.msf.commons.model.base.BusinessEntityWithCompany;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 角色实体 Role
 */
@Table(name = "platform_role")
@NameStyle(Style.normal)
public class Role extends BusinessEntityWithCompany {

    /**
     * Fixed id that Java serialization checks when reading a Role back.
     */
    private static final long serialVersionUID = -1112778564534272003L;

    /**
     * Bean validation rejects null, empty or whitespace-only values here and on codeName.
     */
    @NotBlank
    @ApiModelProperty(value = "角色名", required = true)
    private String name;

    @NotBlank
    @ApiModelProperty(value = "角色编码", required = true)
    private String codeName;
    /**
     * 角色组
     */
    @ApiModelProperty(value = "角色组")
    private String type = RoleType.INTERNAL.getValue();

    /**
     * No default, so it stays null until set.
     */
    @ApiModelProperty(value = "角色业务类型")
    private String businessType;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * 是否受保护.标识系统内建角色
     */
    @Column(name = "protected")
    @ApiModelProperty(value = "受保护（系统内建角色）", hidden = true)
    private Boolean protect;
    /**
     * 角色类型ID
     */
    @ApiModelProperty(value = "角色类型ID")
    private String roleCategoryId;

    /**
     * 标准角色
     */
    @ApiModelProperty(value = "标准角色")
    private Boolean systemDefault = false;

    /**
     * 所属公司
     */
    @Transient
    @ApiModelProperty(value = "所属公司")
    private String company;

    @Transient
    @ApiModelProperty(value = "初始化的标准角色，临时业务字段")
    private transient String initRoleId;


    /**
     * Described as 1/0 but held as a Boolean defaulting to false; after setDeleted(null), unboxing
     * the getter result throws NullPointerException.
     */
    @ApiModelProperty(value = "是否已删除，1:已删除，0:未删除")
    private Boolean deleted = false;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取角色编码
     *
     * @return 角色编码
     */
    public String getCodeName() {
        return codeName;
    }

    /**
     * 设置角色编码
     *
     * @param codeName 角色编码
     */
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    /**
     * Returns a RoleType value string such as "Internal", not the enum; RoleType.getName(type)
     * turns it into the display name.
     */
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

    /**
     * protect has no default, so this is null on a fresh Role and unboxing it would throw
     * NullPointerException.
     */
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

    /**
     * Returns the wrapper; false unless changed, but null after setSystemDefault(null).
     */
    public Boolean getSystemDefault() {
        return systemDefault;
    }

    public void setSystemDefault(Boolean systemDefault) {
        this.systemDefault = systemDefault;
    }

    /**
     * Not persisted, so it is null on any Role read back from the table until set.
     */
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
