/*
 * Adds the two fields of an image verification code, its key and the typed code, to the login
 * request fields it inherits from UserLoginDto.
 */
package com.renrelin.msf.user.model.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

@ApiModel(description = "用户登录（带验证码）")
public class UserImgVerifyCodeDto extends UserLoginDto {

    private static final long serialVersionUID = -578834939494207303L;

    @NotBlank
    @ApiModelProperty(value = "验证码对应的key", required = true)
    private String verificationKey;

    @NotBlank
    @ApiModelProperty(value = "验证码", required = true)
    private String verificationCode;

    public String getVerificationKey() {
        return verificationKey;
    }

    public void setVerificationKey(String verificationKey) {
        this.verificationKey = verificationKey;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
