/*
 * Holds the view of one user that the service returns: a flat serializable bean, not an entity. A
 * user can have several business types, so businessType and businessTypeId are lists, while
 * businessTypeName is a single string. @JsonFormat fixes how lastLoggedIn is written, and the
 * other fields use Jackson's default mapping. Every setter stores the value it is given, so a
 * setter can also put null back.
 */
package com.renrelin.msf.user.model.user.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户, as the user service sends it (/api/user/{id} and the user lists).
 */
@ApiModel(description = "用户")
public class UserVo implements Serializable {

    private static final long serialVersionUID = -3163322466530155210L;

    @ApiModelProperty(value = "ID")
    private String id;

    @ApiModelProperty(value = "姓名")
    private String fullName;

    @ApiModelProperty(value = "登录名")
    private String loginName;

    /**
     * Starts as an empty ArrayList, so a new UserVo reports no types instead of null; the setter
     * replaces the list outright.
     */
    @ApiModelProperty(value = "用户类型")
    private List<String> businessType = new ArrayList<>();

    /**
     * Separate from businessType; nothing in this class keeps its size or order matched to
     * businessType.
     */
    @ApiModelProperty(value = "用户类型ID")
    private List<String> businessTypeId = new ArrayList<>();

    /**
     * One string rather than a list, unlike the two type fields above.
     */
    @ApiModelProperty(value = "用户类型名称")
    private String businessTypeName;

    @ApiModelProperty(value = "电子邮件")
    private String email;

    @ApiModelProperty(value = "办公电话")
    private String tel;

    @ApiModelProperty(value = "手机号码")
    private String mobileTel;

    /**
     * The service writes it as a date only, in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "最后登录时间")
    private Date lastLoggedIn;

    /**
     * Boxed, so an unset flag stays null instead of becoming false.
     */
    @ApiModelProperty(value = "启用")
    private Boolean enabled;

    @ApiModelProperty(value = "头像地址")
    private String avatarSrc;

    @ApiModelProperty(value = "LDAP来源")
    private String ldapSource;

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

    /**
     * Returns the live list, so adding to it changes this object.
     */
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

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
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

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this object.
     */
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

    public String getLdapSource() {
        return ldapSource;
    }

    public void setLdapSource(String ldapSource) {
        this.ldapSource = ldapSource;
    }
}
