package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

import java.util.Date;

/**
 * 按用户查询任务参数
 */
public class TaskForUserParam extends PageModel {
    // 流程表单ID
    private Long processFormId;

    // 流程实例ID
    private String processInstanceId;

    // 任务名称
    private String taskName;

    // 任务名称, 模糊搜索
    private String taskNameLike;

    // 关联业务表单编号
    private String businessNo;

    // 关联业务表单编号, 模糊搜索
    private String businessNoLike;

    // 创建时间大于等于
    private Date createTimeAfterEq;

    // 创建时间小于
    private Date createTimeBefore;

    public Long getProcessFormId() {
        return processFormId;
    }

    public void setProcessFormId(Long processFormId) {
        this.processFormId = processFormId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskNameLike() {
        return taskNameLike;
    }

    public void setTaskNameLike(String taskNameLike) {
        this.taskNameLike = taskNameLike;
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

    public Date getCreateTimeAfterEq() {
        return createTimeAfterEq;
    }

    public void setCreateTimeAfterEq(Date createTimeAfterEq) {
        this.createTimeAfterEq = createTimeAfterEq;
    }

    public Date getCreateTimeBefore() {
        return createTimeBefore;
    }

    public void setCreateTimeBefore(Date createTimeBefore) {
        this.createTimeBefore = createTimeBefore;
    }
}
