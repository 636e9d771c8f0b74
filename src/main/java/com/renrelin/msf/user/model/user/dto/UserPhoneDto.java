/*
 * Pairs a phone number with its verification code; ThirdPartyPhoneDto extends it with a third
 * party's authorization code, and nothing here checks either field.
 */
package com.renrelin.msf.user.model.user.dto;

import java.io.Serializable;

/**
 * 手机号与其验证码.
 */
public class UserPhoneDto implements Serializable {

    private String phoneNumber;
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
