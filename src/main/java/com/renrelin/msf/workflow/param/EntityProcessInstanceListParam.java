/*
 * Paged filter for business process instances by the linked business form's key or number, process
 * category, process form, status, and start and end time ranges. Every field is a nullable object,
 * so an unset value stays distinguishable from an empty or zero one.
 */
package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class EntityProcessInstanceListParam extends PageModel {
    @ApiModelProperty(value = "关联业务表单主键")
    private String businessKey;
    /**
     * Exact business number; businessNoLike below is the fuzzy variant.
     */
    @ApiModelProperty(value = "关联业务表单业务单号")
    private String businessNo;
    @ApiModelProperty(value = "关联业务表单业务单号, 模糊搜索")
    private String businessNoLike;
    /**
     * Holds the process category's ID despite its name, per its API text.
     */
    @ApiModelProperty(value = "流程分类ID")
    private Long category;
    @ApiModelProperty(value = "流程表单ID")
    private Long processFormId;
    /**
     * A free-form String; nothing here limits which status values are accepted.
     */
    @ApiModelProperty(value = "当前状态")
    private String status;
    @ApiModelProperty(value = "开始时间大于等于")
    private Date startTimeAfterEq;
    @ApiModelProperty(value = "开始时间小于")
    private Date startTimeBefore;
    @ApiModelProperty(value = "结束时间大于等于")
    private Date endTimeAfterEq;
    @ApiModelProperty(value = "结束时间小于")
    private Date endTimeBefore;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getBusinessNoLike() {
        return businessNoLike;
    }

    public void setBusinessNoLike(String businessNoLike) {
        this.businessNoLike = businessNoLike;
    }

    public Long getCategory() {
        return category;
    }

    public void setCategory(Long category) {
        this.category = category;
    }

    public Long getProcessFormId() {
        return processFormId;
    }

    public void setProcessFormId(Long processFormId) {
        this.processFormId = processFormId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getStartTimeAfterEq() {
        return startTimeAfterEq;
    }

    public void setStartTimeAfterEq(Date startTimeAfterEq) {
        this.startTimeAfterEq = startTimeAfterEq;
    }

    public Date getStartTimeBefore() {
        return startTimeBefore;
    }

    public void setStartTimeBefore(Date startTimeBefore) {
        this.startTimeBefore = startTimeBefore;
    }

    public Date getEndTimeAfterEq() {
        return endTimeAfterEq;
    }

    public void setEndTimeAfterEq(Date endTimeAfterEq) {
        this.endTimeAfterEq = endTimeAfterEq;
    }

    public Date getEndTimeBefore() {
        return endTimeBefore;
    }

    public void setEndTimeBefore(Date endTimeBefore) {
        this.endTimeBefore = endTimeBefore;
    }
}
