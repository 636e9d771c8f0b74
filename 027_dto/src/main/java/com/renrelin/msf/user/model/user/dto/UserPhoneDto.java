package com.renrelin.msf.user.model.user.dto;

import com.renrelin.msf.commons.model.valid.Phone;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

/**
 * A phone number and the code sent to it; UserChangePhoneDto and ThirdPartyPhoneDto add to it.
 */
@ApiModel(description = "用户手机号")
public class UserPhoneDto {

    @NotBlank
    @Phone
    @ApiModelProperty(value = "手机号", required = true)
    private String phoneNumber;

    @NotBlank
    @ApiModelProperty(value = "手机号验证码", required = true)
    private String verificationCode;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
