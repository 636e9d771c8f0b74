/*
 * Carries a password change request: the user id, the current password, and the new password
 * entered twice. Every field is @NotBlank, so validation rejects null, empty or whitespace-only
 * values, and no field sets a length or pattern.
 */
package com.renrelin.msf.starter.user.model.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

@ApiModel(description = "修改密码")
public class UserPasswordUpdateDto implements Serializable {

    private static final long serialVersionUID = -1468218958710381935L;

    @NotBlank
    @ApiModelProperty(value = "用户ID", required = true)
    private String userId;

    @NotBlank
    @ApiModelProperty(value = "旧密码", required = true)
    private String oldPassword;

    @NotBlank
    @ApiModelProperty(value = "新密码", required = true)
    private String newPassword;

    /**
     * Each annotation checks its field alone, so these annotations do not enforce that this value
     * equals newPassword.
     */
    @NotBlank
    @ApiModelProperty(value = "确认新密码", required = true)
    private String confirmNewPassword;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmNewPassword() {
        return confirmNewPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        this.confirmNewPassword = confirmNewPassword;
    }
}
