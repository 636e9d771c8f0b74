/*
 * Carries one node instance that is waiting for a signal, for the API, with its node, its process
 * instance and starter, the process form, the linked business record and when it began. It holds
 * data only: getters and setters pass values in and out without checks, so any field may be null.
 */
package com.renrelin.msf.workflow.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 等待信号中的节点实例
 *
 */
@ApiModel("等待信号中的节点实例")
public class WaitingActivityInstance {

    /**
     * The id of this waiting instance itself, distinct from activityId, which names the node it
     * stands at.
     */
    @ApiModelProperty("ID")
    private String id;
    @ApiModelProperty("节点ID")
    private String activityId;
    @ApiModelProperty("节点名称")
    private String activityName;
    @ApiModelProperty("流程实例ID")
    private String processInstanceId;
    @ApiModelProperty("流程发起人ID")
    private String processStartUserId;
    @ApiModelProperty("流程发起人姓名")
    private String processStartUserName;
    @ApiModelProperty("流程表单ID")
    private String processFormId;
    @ApiModelProperty("流程表单ID")
    private String processFormName;
    /**
     * Held as a string beside businessNo; the two together identify the linked business record.
     */
    @ApiModelProperty("关联表单实体ID")
    private String businessKey;
    @ApiModelProperty("关联业务表单编号")
    private String businessNo;
    @ApiModelProperty("开始时间")
    private Date startTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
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

    public String getProcessFormId() {
        return processFormId;
    }

    public void setProcessFormId(String processFormId) {
        this.processFormId = processFormId;
    }

    public String getProcessFormName() {
        return processFormName;
    }

    public void setProcessFormName(String processFormName) {
        this.processFormName = processFormName;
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

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this
     * instance's start time; setStartTime likewise keeps the passed object.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
