/*
 * API model of a historic task instance, built on TaskInfo and carrying no table mapping, only
 * Swagger descriptions. It adds timing, the delete reason, form URLs, the linked business record
 * and the process starter. Every field is a plain value with a getter and setter; nothing here
 * derives duration or work time from the start and end times, so they arrive already filled in.
 */
package com.renrelin.msf.workflow.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(value = "历史任务实例")
public class HistoricTask extends TaskInfo {

    @ApiModelProperty(value = "时间")
    private Date time;

    /**
     * Reason recorded when the task instance was deleted; null when none was given.
     */
    @ApiModelProperty(value = "任务实例删除原因")
    private String deleteReason;

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    /**
     * Total duration as supplied by whoever builds the object; it is not computed from startTime
     * and endTime in this class.
     */
    @ApiModelProperty(value = "任务持续秒数")
    private Long durationInMillis;

    /**
     * Working time counted from when the task was claimed rather than from its start, per its
     * description.
     */
    @ApiModelProperty(value = "任务工作秒数(从签收开始算起)")
    private Long workTimeInMillis;

    /**
     * Per the descriptions, query endpoints leave this and formatTaskFormUrl unset, so code
     * reading query results should expect null here.
     */
    @ApiModelProperty(value = "任务表单URL, query接口不返回本字段")
    private String taskFormUrl;

    @ApiModelProperty(value = "已格式化任务表单URL, query接口不返回本字段")
    private String formatTaskFormUrl;

    /**
     * Key and number of the linked business form, both held as strings.
     */
    @ApiModelProperty(value = "关联业务表单主键")
    private String businessKey;

    @ApiModelProperty(value = "关联业务表单编号")
    private String businessNo;

    /**
     * The starter's id is a String here, unlike the Long user ids in DelegateConfig, so comparing
     * them needs a conversion.
     */
    @ApiModelProperty(value = "流程发起人ID")
    private String processStartUserId;

    @ApiModelProperty(value = "流程发起人姓名")
    private String processStartUserName;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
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

    public Long getDurationInMillis() {
        return durationInMillis;
    }

    public void setDurationInMillis(Long durationInMillis) {
        this.durationInMillis = durationInMillis;
    }

    public Long getWorkTimeInMillis() {
        return workTimeInMillis;
    }

    public void setWorkTimeInMillis(Long workTimeInMillis) {
        this.workTimeInMillis = workTimeInMillis;
    }

    public String getTaskFormUrl() {
        return taskFormUrl;
    }

    public void setTaskFormUrl(String taskFormUrl) {
        this.taskFormUrl = taskFormUrl;
    }

    public String getFormatTaskFormUrl() {
        return formatTaskFormUrl;
    }

    public void setFormatTaskFormUrl(String formatTaskFormUrl) {
        this.formatTaskFormUrl = formatTaskFormUrl;
    }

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

    public String getProcessStartUserId() {
        return processStartUserId;
    }

    public void setProcessStartUserId(String processStartUserId) {
        this.processStartUserId = processStartUserId;
    }

    public String getProcessStartUserName() {
        return processStartUserName;
    }

    public void setProcessStartUserName(String processStartUserName) {
        this.processStartUserName = processStartUserName;
    }
}
