package com.renrelin.msf.user.model.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

/**
 * Body of ThirdPartyLoginClient.bindingWechat: the phone number to bind, its code, and the third
 * party's authorization code.
 */
@ApiModel(description = "第三方账号绑定手机号")
public class ThirdPartyPhoneDto extends UserPhoneDto {

    @NotBlank
    @ApiModelProperty(value = "第三方授权码", required = true)
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
