/*
 * Holds the filter criteria for a paged list of workflow tasks, added to the paging fields
 * inherited from PageModel. Several criteria come in pairs of an exact value and a Like value for
 * fuzzy search: task name, business number and assignee name. The two creation-time fields bound a
 * time range. The class only stores values: every getter returns its field as it was set, and
 * nothing here checks, trims or combines them, so the code that reads this object decides what a
 * null field means.
 */
package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Every field is a boxed Long or a String or Date with no default value, so each criterion can
 * stay unset as null.
 */
public class TaskListParam extends PageModel {

    // 流程实例ID
    @ApiModelProperty("流程实例ID")
    private String processInstanceId;
    /**
     * Key of the process definition, held as a string, unlike the numeric formId below that
     * identifies the process form.
     */
    @ApiModelProperty("流程定义Key")
    private String processDefinitionKey;
    @ApiModelProperty("流程表单ID")
    private Long formId;

    // 任务名称
    @ApiModelProperty("任务名称")
    private String taskName;
    // 任务名称，模糊搜索
    @ApiModelProperty("任务名称, 模糊搜索")
    private String taskNameLike;
    // 任务定义ID
    @ApiModelProperty("任务定义ID")
    private String taskDefinitionKey;
    // 分类ID
    @ApiModelProperty("分类ID")
    private Long category;

    /**
     * Entity ID of the linked form, kept as a String, while businessNo and its Like variant match
     * the business number instead.
     */
    @ApiModelProperty("关联表单实体ID")
    private String businessKey;
    @ApiModelProperty("关联表单业务编号")
    private String businessNo;
    @ApiModelProperty("关联表单业务编号, 模糊搜索")
    private String businessNoLike;

    /**
     * Lower end of the creation-time range, inclusive by its description, while createTimeBefore
     * is the exclusive upper end, so two ranges that share a boundary do not overlap.
     */
    @ApiModelProperty("创建时间大于等于")
    private Date createTimeAfterEq;
    @ApiModelProperty("创建时间小于")
    private Date createTimeBefore;

    /**
     * The assignee is matched here by numeric user ID, while assigneeName and assigneeNameLike
     * match by name.
     */
    @ApiModelProperty("办理人ID")
    private Long assignee;
    @ApiModelProperty("办理人姓名")
    private String assigneeName;
    /**
     * Candidate user ID, kept apart from assignee: its description marks a candidate for the task
     * rather than the user handling it.
     */
    @ApiModelProperty("候选人ID")
    private Long candidateUserId;
    @ApiModelProperty("办理人姓名, 模糊搜索")
    private String assigneeNameLike;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getProcessDefinitionKey() {
        return processDefinitionKey;
    }

    public void setProcessDefinitionKey(String processDefinitionKey) {
        this.processDefinitionKey = processDefinitionKey;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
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

    public String getTaskDefinitionKey() {
        return taskDefinitionKey;
    }

    public void setTaskDefinitionKey(String taskDefinitionKey) {
        this.taskDefinitionKey = taskDefinitionKey;
    }

    public Long getCategory() {
        return category;
    }

    public void setCategory(Long category) {
        this.category = category;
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

    public Long getAssignee() {
        return assignee;
    }

    public void setAssignee(Long assignee) {
        this.assignee = assignee;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public Long getCandidateUserId() {
        return candidateUserId;
    }

    public void setCandidateUserId(Long candidateUserId) {
        this.candidateUserId = candidateUserId;
    }

    public String getAssigneeNameLike() {
        return assigneeNameLike;
    }

    public void setAssigneeNameLike(String assigneeNameLike) {
        this.assigneeNameLike = assigneeNameLike;
    }
}
