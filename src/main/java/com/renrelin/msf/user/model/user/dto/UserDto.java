/*
 * Holds what a client sends to create or change a user. Bean validation marks loginName and
 * fullName as not blank and email as a well-formed address, but these rules take effect only where
 * the object is validated, such as a @Valid parameter. The id and its String type come from
 * EntityImpl<String>. Nothing here checks the password, the phone fields or the avatar.
 */
package com.renrelin.msf.user.model.user.dto;

import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;

/**
 * 新建和修改用户的请求体, as the user service takes it (/api/user).
 */
@ApiModel(description = "用户")
public class UserDto extends EntityImpl<String> {

    private static final long serialVersionUID = 5906043117230381647L;

    @NotBlank
    @ApiModelProperty(value = "登录名", required = true)
    private String loginName;

    /**
     * Carries no constraint, so a null or empty password passes validation.
     */
    @ApiModelProperty(value = "密码")
    private String password;

    @NotBlank
    @ApiModelProperty(value = "姓名", required = true)
    private String fullName;

    @Email
    @ApiModelProperty(value = "电子邮件")
    private String email;

    @ApiModelProperty(value = "办公电话")
    private String tel;

    @ApiModelProperty(value = "手机号码")
    private String mobileTel;

    @ApiModelProperty(value = "头像地址")
    private String avatarSrc;

    /**
     * Boxed Boolean, so an absent flag stays null instead of becoming false.
     */
    @ApiModelProperty(value = "启用")
    private Boolean enabled;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
