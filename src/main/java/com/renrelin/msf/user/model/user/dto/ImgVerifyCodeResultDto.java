/*
 * Carries an image verification code back to the caller as two strings, a key for the code and the
 * picture encoded as Base64, set and read through plain accessors.
 */
package com.renrelin.msf.user.model.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "图片验证码结果")
public class ImgVerifyCodeResultDto {

    @ApiModelProperty("验证码对应的key")
    private String verificationKey;

    @ApiModelProperty("验证码图片base64")
    private String base64Img;

    public String getVerificationKey() {
        return verificationKey;
    }

    public void setVerificationKey(String verificationKey) {
        this.verificationKey = verificationKey;
    }

    public String getBase64Img() {
        return base64Img;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }
}
