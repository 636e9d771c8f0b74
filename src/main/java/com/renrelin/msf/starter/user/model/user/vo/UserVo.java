/*
 * Carries one user's profile in the shape returned to API clients: identity, login name, contact
 * numbers, avatar, enabled flag, last login time and business types. Swagger annotations describe
 * the fields for generated docs, Jackson's @JsonFormat controls how the login time is written, and
 * the tk.mybatis column type tells the mapper how to read and write the business type list.
 * toString renders the whole object as fastjson JSON through its getters.
 */
package com.renrelin.msf.starter.user.model.user.vo;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.model.handler.StringListTypeHandler;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tk.mybatis.mapper.annotation.ColumnType;

@ApiModel(description = "用户")
public class UserVo implements Serializable {

    /**
     * Keep this value fixed while the field set stays compatible; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4928525085340921805L;

    @ApiModelProperty(value = "ID")
    private String id;
    
    @ApiModelProperty(value = "姓名")
    private String fullName;
    
    @ApiModelProperty(value = "登录名")
    private String loginName;
    
    
    /**
     * Read and written through StringListTypeHandler, so the whole list is one column value. It
     * starts as an empty list, so a new object returns an empty list here unless a setter passes
     * null.
     */
    @ColumnType(typeHandler = StringListTypeHandler.class)
    @ApiModelProperty(value = "用户类型")
    private List<String> businessType = new ArrayList<>();
    /**
     * Unlike businessType this list has no type handler; like it, the getter hands back the live
     * list, so changes a caller makes show up in this object.
     */
    @ApiModelProperty(value = "用户类型ID")
    private List<String> businessTypeId = new ArrayList<>();
    @ApiModelProperty(value = "用户类型名称")
    private String businessTypeName;//用户类型
    
    @ApiModelProperty(value = "电子邮件")
    private String email;
    
    @ApiModelProperty(value = "办公电话")
    private String tel;
    
    @ApiModelProperty(value = "手机号码")
    private String mobileTel;
    
    /**
     * Jackson writes only the day, in GMT+8, so a login late in a UTC day can appear under the
     * next date.
     */
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    @ApiModelProperty(value = "最后登录时间")
    private Date lastLoggedIn;//最后登录时间

    /**
     * A Boolean, so null (not set) stays distinct from false.
     */
    @ApiModelProperty(value = "启用")
    private Boolean enabled;
    
    @ApiModelProperty(value = "头像地址")
    private String avatarSrc;//头像地址
    
    private String ldapSource;

    public String getLdapSource() {
        return ldapSource;
    }

    public void setLdapSource(String ldapSource) {
        this.ldapSource = ldapSource;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }

    public Date getLastLoggedIn() {
        return lastLoggedIn;
    }

    public void setLastLoggedIn(Date lastLoggedIn) {
        this.lastLoggedIn = lastLoggedIn;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getAvatarSrc() {
        return avatarSrc;
    }

    public void setAvatarSrc(String avatarSrc) {
        this.avatarSrc = avatarSrc;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public List<String> getBusinessType() {
        return businessType;
    }

    public void setBusinessType(List<String> businessType) {
        this.businessType = businessType;
    }

    public List<String> getBusinessTypeId() {
		return businessTypeId;
	}

	public void setBusinessTypeId(List<String> businessTypeId) {
		this.businessTypeId = businessTypeId;
	}

	/**
	 * fastjson serializes through the getters, so each non-null property with a getter, ldapSource
	 * included, appears in the output.
	 */
	@Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
