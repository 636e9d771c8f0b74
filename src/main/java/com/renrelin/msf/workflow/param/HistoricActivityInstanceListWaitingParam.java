/*
 * Paged filter over activity instances by process form, node name and linked business form number.
 * Node name and business number each come as an exact field and a fuzzy field.
 */
package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

import io.swagger.annotations.ApiModelProperty;

public class HistoricActivityInstanceListWaitingParam extends PageModel {
    @ApiModelProperty(value = "流程表单ID")
    private Long processFormId;
    @ApiModelProperty(value = "节点名称")
    private String activityName;
    /**
     * Fuzzy counterpart of activityName per its API text; both may be set together.
     */
    @ApiModelProperty(value = "节点名称, 模糊搜索")
    private String activityNameLike;
    @ApiModelProperty(value = "关联业务表单编号")
    private String businessNo;
    /**
     * Fuzzy counterpart of businessNo, paired the same way as the node name fields.
     */
    @ApiModelProperty(value = "关联业务表单编号, 模糊搜索")
    private String businessNoLike;

    public Long getProcessFormId() {
        return processFormId;
    }

    public void setProcessFormId(Long processFormId) {
        this.processFormId = processFormId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityNameLike() {
        return activityNameLike;
    }

    public void setActivityNameLike(String activityNameLike) {
        this.activityNameLike = activityNameLike;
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
}
