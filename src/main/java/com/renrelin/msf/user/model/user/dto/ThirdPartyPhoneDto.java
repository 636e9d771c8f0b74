package com.renrelin.msf.user.model.user.dto;

/**
 * 绑定第三方账号: the phone with its code and the third party's authorization code.
 */
public class ThirdPartyPhoneDto extends UserPhoneDto {

    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
