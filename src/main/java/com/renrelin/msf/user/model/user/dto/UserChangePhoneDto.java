/*
 * Carries a phone-change request by adding a new number and its verification code to the fields
 * inherited from UserPhoneDto.
 */
package com.renrelin.msf.user.model.user.dto;

import com.renrelin.msf.commons.model.valid.Phone;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

@ApiModel(description = "用户手机注册登录")
public class UserChangePhoneDto extends UserPhoneDto {

    @NotBlank
    @Phone
    @ApiModelProperty(value = "新手机号", required = true)
    private String newPhoneNumber;

    /**
     * Only non-blankness is enforced here; whether the code matches the one sent to the new number
     * is not checked in this class.
     */
    @NotBlank
    @ApiModelProperty(value = "新手机号验证码", required = true)
    private String newVerificationCode;

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    public void setNewPhoneNumber(String newPhoneNumber) {
        this.newPhoneNumber = newPhoneNumber;
    }

    public String getNewVerificationCode() {
        return newVerificationCode;
    }

    public void setNewVerificationCode(String newVerificationCode) {
        this.newVerificationCode = newVerificationCode;
    }
}
