/*
 * Describes a task instance for the API, adding to TaskInfo the localized texts, delegation and
 * suspension state, a form URL, and links to its process instance, business record and process
 * starter. All members are plain getters and setters except getFormatTaskFormUrl, which builds a
 * ready link from taskFormUrl, the id from getId() and businessKey, and keeps it.
 */
package com.renrelin.msf.workflow.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.apache.commons.lang3.StringUtils;

@ApiModel("任务实例")
public class Task extends TaskInfo {

    @ApiModelProperty("本地化名称")
    private String localizedName;
    @ApiModelProperty("本地化描述")
    private String localizedDescription;
    @ApiModelProperty("委派状态")
    private String delegationState;
    /**
     * A primitive, so it reads false until set.
     */
    @ApiModelProperty("是否挂起")
    private boolean suspended;
    @ApiModelProperty("任务表单URL, query接口不返回本字段")
    private String taskFormUrl;
    /**
     * Cache for getFormatTaskFormUrl; it has no setter and stays null until that getter first
     * runs.
     */
    @ApiModelProperty("已格式化任务表单URL, query接口不返回本字段")
    private String formatTaskFormUrl;
    @ApiModelProperty("流程实例名")
    private String processInstanceName;
    @ApiModelProperty("关联业务表单主键")
    private String businessKey;
    @ApiModelProperty("关联业务表单编号")
    private String businessNo;
    @ApiModelProperty("流程发起人ID")
    private String processStartUserId;
    @ApiModelProperty("流程发起人姓名")
    private String processStartUserName;

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    public void setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }

    public String getDelegationState() {
        return delegationState;
    }

    public void setDelegationState(String delegationState) {
        this.delegationState = delegationState;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getTaskFormUrl() {
        return taskFormUrl;
    }

    public void setTaskFormUrl(String taskFormUrl) {
        this.taskFormUrl = taskFormUrl;
    }

    /**
     * Fills the cache on first call: a null taskFormUrl, id or businessKey becomes an empty
     * string, and every ${taskId} and ${businessKey} text is replaced literally. For example
     * "/form?t=${taskId}&k=${businessKey}" with id "7" and businessKey "B1" gives
     * "/form?t=7&k=B1". Because the result is kept, setting taskFormUrl or businessKey after the
     * first call does not change it, so set them first.
     */
    public String getFormatTaskFormUrl() {
        if(formatTaskFormUrl==null){
            formatTaskFormUrl= StringUtils.defaultString(taskFormUrl).replace("${taskId}", StringUtils.defaultString(getId()))
                    .replace("${businessKey}", StringUtils.defaultString(getBusinessKey()));
        }
        return formatTaskFormUrl;
    }

    public String getProcessInstanceName() {
        return processInstanceName;
    }

    public void setProcessInstanceName(String processInstanceName) {
        this.processInstanceName = processInstanceName;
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
