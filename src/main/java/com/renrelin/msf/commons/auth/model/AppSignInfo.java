/*
 * Holds one application's signing settings: the secret and algorithm used to check its signed
 * requests, the URL patterns it may call, and the dates between which it is valid.
 */
package com.renrelin.msf.commons.auth.model;

import java.util.Date;
import java.util.List;

/**
 * 应用签名信息，以JSON存于Redis哈希appAuthInfo / clientAuthInfo（appKey为键）
 *
 */
public class AppSignInfo {

    /**
     * 应用秘钥
     */
    private String appSecret;

    /**
     * 签名算法
     */
    private SignType signType;

    /**
     * 可用接口列表，格式 [方法名:]URL通配
     */
    private List<String> apiList;

    /**
     * 有效开始日期
     */
    private Date expirationStartDate;

    /**
     * 有效结束日期
     */
    private Date expirationEndDate;

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public SignType getSignType() {
        return signType;
    }

    public void setSignType(SignType signType) {
        this.signType = signType;
    }

    public List<String> getApiList() {
        return apiList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setApiList(List<String> apiList) {
        this.apiList = apiList;
    }

    public Date getExpirationStartDate() {
        return expirationStartDate;
    }

    public void setExpirationStartDate(Date expirationStartDate) {
        this.expirationStartDate = expirationStartDate;
    }

    public Date getExpirationEndDate() {
        return expirationEndDate;
    }

    public void setExpirationEndDate(Date expirationEndDate) {
        this.expirationEndDate = expirationEndDate;
    }
}
