/*
 * Configuration of an API client application stored in platform_apiappinfo: its key pair, signing
 * algorithm, response format, validity window, concurrency cap, status and the APIs it may call.
 * Several fields start with defaults (MD5 signing, JSON content, enabled status, not deleted), so
 * a newly built object has them before any setter runs. Deletion is logical through the deleted
 * flag, and the inherited org and tenant ids are re-exposed for JSON output.
 */
package com.renrelin.msf.core.model.apimanagement;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;
import com.renrelin.msf.commons.model.base.Status;
import com.renrelin.msf.commons.model.handler.StringListTypeHandler;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonGetter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import tk.mybatis.mapper.annotation.ColumnType;
import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@ApiModel(description = "接口应用信息")
@Table(name = "platform_apiappinfo")
@NameStyle(Style.normal)
public class ApiAppInfo extends BusinessEntityWithOrganization {
    private static final long serialVersionUID = -2913302782362376272L;

    /**
     * 接口应用名称
     */
    @NotBlank
    @ApiModelProperty(value = "接口应用名称", required = true)
    private String appName;

    /**
     * 接口应用唯一标识
     */
    @ApiModelProperty(value = "appKey")
    private String appKey;

    /**
     * 安全秘钥
     */
    @ApiModelProperty(value = "securityKey")
    private String securityKey;

    /**
     * 签名算法<br/>
     * 默认 MD5
     */
    @ApiModelProperty(value = "签名算法")
    private String signType = SignType.MD5.getName();

    /**
     * 有效时长<br/>
     * 单位: 分钟
     */
    @ApiModelProperty(value = "有效时长，单位:分钟", example = "5")
    private Integer expirationTime;

    /**
     * 响应格式 <br/>
     * 默认 JSON
     */
    @ApiModelProperty(value = "响应格式")
    private String contentType = ContentType.JSON.getValue();

    /**
     * 最大并发数
     */
    @ApiModelProperty(value = "最大并发数", example = "10")
    private Integer maxThread;

    /**
     * 有效开始日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "有效开始日期:yyyy-MM-dd")
    private Date expirationStartDate;
    /**
     * 有效结束日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "有效结束日期:yyyy-MM-dd")
    private Date expirationEndDate;

    /**
     * Stores the integer code of Status, not the enum, defaulting to ENABLED's value; the setter
     * accepts any integer.
     */
    @ApiModelProperty(value = "状态", example = "1")
    private Integer status = Status.ENABLED.getValue();

    /**
     * 可用接口列表
     */
    @ApiModelProperty(value = "可用接口列表")
    @ColumnType(typeHandler = StringListTypeHandler.class)
    private List<String> apiList;

    @LogicDelete
    @ApiModelProperty(value = "是否删除")
    private Boolean deleted = false;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    /**
     * The default is SignType.MD5.getName(), the algorithm name string rather than the constant
     * name; for other algorithms these differ, e.g. SHA256 is stored as "SHA-256".
     */
    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * Validity in minutes, e.g. 5 as in the API example; there is no default, so it stays null
     * until set.
     */
    public Integer getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Integer expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Integer getMaxThread() {
        return maxThread;
    }

    public void setMaxThread(Integer maxThread) {
        this.maxThread = maxThread;
    }

    public Date getExpirationStartDate() {
        return expirationStartDate;
    }

    public void setExpirationStartDate(Date expirationStartDate) {
        this.expirationStartDate = expirationStartDate;
    }

    /**
     * Both dates are read and written in JSON as yyyy-MM-dd in GMT+8, so the time of day is
     * dropped on output and an incoming date is taken as midnight GMT+8.
     */
    public Date getExpirationEndDate() {
        return expirationEndDate;
    }

    public void setExpirationEndDate(Date expirationEndDate) {
        this.expirationEndDate = expirationEndDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Persisted in one column through StringListTypeHandler; the getter returns the stored list
     * itself, so changing it changes this entity.
     */
    public List<String> getApiList() {
        return apiList;
    }

    public void setApiList(List<String> apiList) {
        this.apiList = apiList;
    }


    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    @JsonGetter
    public String getOrgId() {
        return super.getOrgId();
    }

    /**
     * Same as getOrgId, for the tenant id.
     */
    @Override
    @JsonGetter
    public String getTenantId() {
        return super.getTenantId();
    }
}
