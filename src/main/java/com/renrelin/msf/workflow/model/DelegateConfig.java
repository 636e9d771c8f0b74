/*
 * Stored delegation setting: the owner user hands work to a delegate user within a start and end
 * time window, with an enabled switch and the process forms covered. It extends
 * BusinessEntityWithOrganization and maps to flow_delegateconfig. The user names and form list are
 * @Transient, so they are not columns and stay null after a read until something sets them. The
 * joined form-name string is a stored column. Two flags, delegateAll and cleanFinished, are kept
 * out of JSON by @JsonIgnore.
 */
package com.renrelin.msf.workflow.model;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * With Style.normal, tk.mybatis uses each field name as its column name unchanged, so renaming a
 * field changes the column it expects.
 */
@Table(name = "flow_delegateconfig")
@NameStyle(Style.normal)
@ApiModel(value = "流程代理配置")
public class DelegateConfig extends BusinessEntityWithOrganization {

    /**
     * Owner and delegate ids are Long, while names are kept in separate transient fields beside
     * them.
     */
    @ApiModelProperty(value = "委托人ID")
    private Long ownerUserId;

    @Transient
    @ApiModelProperty(value = "委托人名称")
    private String ownerUserName;

    @ApiModelProperty(value = "代理人ID")
    private Long delegateUserId;

    @Transient
    @ApiModelProperty(value = "代理人姓名")
    private String delegateUserName;

    /**
     * Start and end of the window in which the delegation applies. Nothing in this class checks
     * that start precedes end or that either is set.
     */
    @ApiModelProperty(value = "开始生效时间")
    private Date startTime;

    @ApiModelProperty(value = "结束生效时间")
    private Date endTime;

    @ApiModelProperty(value = "是否启用")
    private Boolean enabled;

    /**
     * Stored but left out of JSON, so API clients cannot read or send it through this model.
     */
    @JsonIgnore
    private Boolean delegateAll;

    /**
     * The form list is not stored. processFormNames below is the stored text form, so the two can
     * differ unless whoever saves the record keeps them in step.
     */
    @Transient
    @ApiModelProperty(value = "代理流程表单列表")
    private List<ProcessForm> processFormList;

    @ApiModelProperty(value = "代理流程表单名称串")
    private String processFormNames;

    /**
     * A Boolean, so it can be null as well as true or false. Like delegateAll, it is kept out of
     * JSON.
     */
    @JsonIgnore
    private Boolean cleanFinished;

    public Long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(Long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public Long getDelegateUserId() {
        return delegateUserId;
    }

    public void setDelegateUserId(Long delegateUserId) {
        this.delegateUserId = delegateUserId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public List<ProcessForm> getProcessFormList() {
        return processFormList;
    }

    public void setProcessFormList(List<ProcessForm> processFormList) {
        this.processFormList = processFormList;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

    public String getDelegateUserName() {
        return delegateUserName;
    }

    public void setDelegateUserName(String delegateUserName) {
        this.delegateUserName = delegateUserName;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getDelegateAll() {
        return delegateAll;
    }

    public void setDelegateAll(Boolean delegateAll) {
        this.delegateAll = delegateAll;
    }

    public String getProcessFormNames() {
        return processFormNames;
    }

    public void setProcessFormNames(String processFormNames) {
        this.processFormNames = processFormNames;
    }

    public Boolean getCleanFinished() {
        return cleanFinished;
    }

    public void setCleanFinished(Boolean cleanFinished) {
        this.cleanFinished = cleanFinished;
    }
}
