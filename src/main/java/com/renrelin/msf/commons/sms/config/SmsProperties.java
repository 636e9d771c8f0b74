/*
 * Spring Boot binds the ms.sms.* properties onto these setters, so each field is a setting, and
 * relaxed binding maps keys such as ms.sms.access-key-id to accessKeyId. handle picks the
 * provider; the credential and sign fields are read by it, and the four address fields carry
 * defaults that a setting replaces.
 */
package com.renrelin.msf.commons.sms.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 短信配置 ({@code ms.sms.*}). {@code handle} picks the provider (aliyunsms, shouysms, zthysms,
 * ztsms); the {@code *-address} settings say where each provider is reached.
 */
@ConfigurationProperties(prefix = "ms.sms")
public class SmsProperties {

    /**
     * Has no default, so it stays null until ms.sms.handle is set.
     */
    private String handle;
    /**
     * Aliyun: region; Shouy: corporation id.
     */
    private String regionId;
    private String accessKeyId;
    /**
     * The property key follows the field as spelled, i.e. ms.sms.access-key-secrt.
     */
    private String accessKeySecrt;
    private String signName;
    private String productName;
    /**
     * username and password have no defaults and stay null until set.
     */
    private String username;
    private String password;
    /**
     * Aliyun's SMS domain, host[:port].
     */
    private String aliyunsmsAddress = "dysmsapi.aliyuncs.com";
    /**
     * Unlike the Aliyun domain, this and the next two defaults are full URLs that include the
     * scheme.
     */
    private String shouysmsAddress = "http://sms.mobset.com";
    private String zthysmsAddress = "https://api.mix2.zthysms.com";
    private String ztsmsAddress = "https://www.api.zthysms.com";

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecrt() {
        return accessKeySecrt;
    }

    public void setAccessKeySecrt(String accessKeySecrt) {
        this.accessKeySecrt = accessKeySecrt;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAliyunsmsAddress() {
        return aliyunsmsAddress;
    }

    public void setAliyunsmsAddress(String aliyunsmsAddress) {
        this.aliyunsmsAddress = aliyunsmsAddress;
    }

    public String getShouysmsAddress() {
        return shouysmsAddress;
    }

    public void setShouysmsAddress(String shouysmsAddress) {
        this.shouysmsAddress = shouysmsAddress;
    }

    public String getZthysmsAddress() {
        return zthysmsAddress;
    }

    public void setZthysmsAddress(String zthysmsAddress) {
        this.zthysmsAddress = zthysmsAddress;
    }

    public String getZtsmsAddress() {
        return ztsmsAddress;
    }

    public void setZtsmsAddress(String ztsmsAddress) {
        this.ztsmsAddress = ztsmsAddress;
    }
}
