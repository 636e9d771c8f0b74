/*
 * The user entity of platform_user, with field-named columns for login and contact data, the
 * password and its history, enablement and deletion flags, LDAP origin, tenant code and sub-user
 * links. Organization fields come from BusinessEntityWithOrganization. The defaults below apply to
 * instances built with new; values from the table or from a request may replace them.
 */
package com.renrelin.msf.starter.user.model.user;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;
import com.renrelin.msf.commons.model.handler.StringListTypeHandler;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.ColumnType;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 用户实体 User
 */
@Table(name = "platform_user")
@NameStyle(Style.normal)
public class User extends BusinessEntityWithOrganization {

    private static final long serialVersionUID = 2457036253386712617L;

    @ApiModelProperty(value = "登录名")
    private String loginName;

    @ApiModelProperty(value = "显示登录名")
    private String displayLoginName;

    /**
     * hidden only drops the field from the API docs; it does not stop the value being serialized.
     */
    @ApiModelProperty(value = "密码", hidden = true)
    private String password;

    @ApiModelProperty(value = "姓名")
    private String fullName;

    @ApiModelProperty(value = "电子邮件")
    private String email;

    @ApiModelProperty(value = "办公电话")
    private String tel;

    @ApiModelProperty(value = "手机号码")
    private String mobileTel;

    @ApiModelProperty(value = "头像地址")
    private String avatarSrc;

    /**
     * A new User starts enabled and not deleted; both fields are boxed, so setEnabled(null) or
     * setDeleted(null) leaves them null.
     */
    @ApiModelProperty(value = "启用")
    private Boolean enabled = true;

    /**
     * Deletion is a flag, so a deleted user keeps its row.
     */
    @ApiModelProperty(value = "是否已删除")
    private Boolean deleted = false;

    @ApiModelProperty(value = "LDAP用户ID")
    private String ldapUserId;

    @ApiModelProperty(value = "LDAP来源")
    private String ldapSource;

    @ApiModelProperty(value = "租户编码")
    private String tenantCode;

    /**
     * Stored in one column through StringListTypeHandler; it starts as an empty list, so it is
     * null only when set to null.
     */
    @ColumnType(typeHandler = StringListTypeHandler.class)
    @ApiModelProperty(value = "用户类型")
    private List<String> businessType = new ArrayList<>();

    /**
     * Last login and last activity are separate times, and nothing here updates either.
     */
    @ApiModelProperty(value = "最后登录时间")
    private Date lastLoggedIn;

    @ApiModelProperty(value = "最后活动时间")
    private Date lastActivity;

    /**
     * Defaults to the value of SubUserType.TOP_MAIN_USER; the field is an Integer holding the
     * enum's value, not the enum itself.
     */
    @ApiModelProperty(value = "子用户类型")
    private Integer subUserType = SubUserType.TOP_MAIN_USER.getValue();

    @ApiModelProperty(value = "顶级主用户ID")
    private String topMainUserId;

    /**
     * Kept in one column by StringListTypeHandler like businessType, and hidden from the API docs
     * only, like password.
     */
    @ColumnType(typeHandler = StringListTypeHandler.class)
    @ApiModelProperty(value = "历史密码", hidden = true)
    private List<String> passwordHistories = new ArrayList<>();

    /**
     * A Byte flag that is 0 for a new user.
     */
    @ApiModelProperty(value = "是否强制修改密码")
    private Byte forcedChangePassword = 0;

    @ApiModelProperty(value = "密码最后修改时间")
    private Date passwordLastModified;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getDisplayLoginName() {
        return displayLoginName;
    }

    public void setDisplayLoginName(String displayLoginName) {
        this.displayLoginName = displayLoginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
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

    public String getAvatarSrc() {
        return avatarSrc;
    }

    public void setAvatarSrc(String avatarSrc) {
        this.avatarSrc = avatarSrc;
    }

    /**
     * May return null once set so, and callers testing it need a null check.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getLdapUserId() {
        return ldapUserId;
    }

    public void setLdapUserId(String ldapUserId) {
        this.ldapUserId = ldapUserId;
    }

    public String getLdapSource() {
        return ldapSource;
    }

    public void setLdapSource(String ldapSource) {
        this.ldapSource = ldapSource;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Returns the list itself, so changes made through it change the user.
     */
    public List<String> getBusinessType() {
        return businessType;
    }

    /**
     * Replaces the list outright; passing null removes the empty-list default.
     */
    public void setBusinessType(List<String> businessType) {
        this.businessType = businessType;
    }

    public Date getLastLoggedIn() {
        return lastLoggedIn;
    }

    public void setLastLoggedIn(Date lastLoggedIn) {
        this.lastLoggedIn = lastLoggedIn;
    }

    public Date getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(Date lastActivity) {
        this.lastActivity = lastActivity;
    }

    public Integer getSubUserType() {
        return subUserType;
    }

    /**
     * Accepts any Integer, including values that no SubUserType has.
     */
    public void setSubUserType(Integer subUserType) {
        this.subUserType = subUserType;
    }

    public String getTopMainUserId() {
        return topMainUserId;
    }

    public void setTopMainUserId(String topMainUserId) {
        this.topMainUserId = topMainUserId;
    }

    /**
     * Also the live list, not a copy.
     */
    public List<String> getPasswordHistories() {
        return passwordHistories;
    }

    public void setPasswordHistories(List<String> passwordHistories) {
        this.passwordHistories = passwordHistories;
    }

    public Byte getForcedChangePassword() {
        return forcedChangePassword;
    }

    public void setForcedChangePassword(Byte forcedChangePassword) {
        this.forcedChangePassword = forcedChangePassword;
    }

    public Date getPasswordLastModified() {
        return passwordLastModified;
    }

    public void setPasswordLastModified(Date passwordLastModified) {
        this.passwordLastModified = passwordLastModified;
    }
}
