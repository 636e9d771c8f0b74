/*
 * Maps one row of platform_usertype, linking a user id to a type id and a business type string.
 * tk.mybatis takes the table name from @Table, and with Style.normal it uses each field name
 * unchanged as the column name, so renaming a field also renames its column. The organization
 * fields come from BusinessEntityWithOrganization.
 */
package com.renrelin.msf.starter.user.model.user;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 用户与业务类型对象的关联 (platform_usertype)
 */
@Table(name = "platform_usertype")
@NameStyle(Style.normal)
public class UserType extends BusinessEntityWithOrganization {

    private static final long serialVersionUID = -3400367427317245812L;

    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "类型ID")
    private String typeId;

    /**
     * Stored as plain text, and nothing in this class checks that it is actually a
     * UserBusinessType value.
     */
    @ApiModelProperty(value = "用户类型, UserBusinessType的值")
    private String businessType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
