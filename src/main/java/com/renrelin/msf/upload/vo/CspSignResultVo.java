/*
 * Carries the result of signing one storage key: the key's path in the bucket, the signature
 * string or presigned URL, the matching download link and its expiry time. It is a plain mutable
 * bean whose fields start null and are filled through the setters.
 */
package com.renrelin.msf.upload.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class CspSignResultVo {

    @ApiModelProperty("签名对应的key，即文件在桶内的存储路径")
    private String key;

    @ApiModelProperty("签名串或预签名URL")
    private String result;

    @ApiModelProperty("对应下载链接")
    private String accessUrl;

    @ApiModelProperty("过期时间")
    private Date expiredTime;

    /**
     * Leaves every field null, so callers set each value after construction.
     */
    public CspSignResultVo() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

}
