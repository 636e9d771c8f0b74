package com.renrelin.msf.user.model.user.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 用户, as the user service answers it.
 */
public class UserVo implements Serializable {

    private String id;
    private String fullName;
    private String loginName;
    private List<String> businessType;
    private List<String> businessTypeId;
    private String businessTypeName;
    private String email;
    private String tel;
    private String mobileTel;
    private Date lastLoggedIn;
    private Boolean enabled;
    private String avatarSrc;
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
