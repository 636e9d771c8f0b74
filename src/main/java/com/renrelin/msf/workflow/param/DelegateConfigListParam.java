/*
 * Paged filter for delegation configurations by the delegating user, the delegate, and bounds on
 * the start and end times. Each time field is nullable and, per its API text, sets one bound.
 * Start and end times each get an inclusive lower bound plus both an exclusive and an inclusive
 * upper bound, so a caller picks which upper edge to use.
 */
package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class DelegateConfigListParam extends PageModel {
    @ApiModelProperty("委托人ID")
    private Long ownerUserId;
    @ApiModelProperty("代理人ID")
    private Long delegateUserId;
    /**
     * The pattern reads and writes a date, a literal T, the time down to milliseconds and an ISO
     * zone offset through XXX, which is Z for UTC or a form such as +08:00. Every Date field in
     * this class uses the same pattern.
     */
    @ApiModelProperty("开始时间大于等于")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private Date startTimeAfterEq;
    @ApiModelProperty("开始时间小于")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private Date startTimeBefore;
    /**
     * Inclusive twin of startTimeBefore; its getter and setter sit near the end of the class,
     * beside endTimeBeforeEq, not next to the other start-time accessors.
     */
    @ApiModelProperty("开始时间小于等于")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private Date startTimeBeforeEq;
    @ApiModelProperty("结束时间大于等于")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private Date endTimeAfterEq;
    @ApiModelProperty("结束时间小于")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private Date endTimeBefore;
    @ApiModelProperty("结束时间小于等于")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    private Date endTimeBeforeEq;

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

    public Date getStartTimeBeforeEq() {
        return startTimeBeforeEq;
    }

    public void setStartTimeBeforeEq(Date startTimeBeforeEq) {
        this.startTimeBeforeEq = startTimeBeforeEq;
    }

    public Date getEndTimeBeforeEq() {
        return endTimeBeforeEq;
    }

    public void setEndTimeBeforeEq(Date endTimeBeforeEq) {
        this.endTimeBeforeEq = endTimeBeforeEq;
    }
}
