/*
 * Per-model automation switches stored in flow_modelconfig and tied to a model by modelId. Three
 * switches auto-complete tasks: those whose assignee repeats, the first task after start, and
 * those with no candidate or assignee. A fourth auto-claims tasks that have a single candidate.
 * Each switch has a list of node keys exempt from it. The three lists are read and written through
 * StringListJsonTypeHandler, so each list sits in one column instead of a separate table.
 */
package com.renrelin.msf.workflow.model;

import com.renrelin.msf.commons.model.base.BusinessEntity;
import com.renrelin.msf.commons.model.handler.StringListJsonTypeHandler;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.ColumnType;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@Table(name = "flow_modelconfig")
@NameStyle(Style.normal)
@ApiModel(value = "模型附加配置")
public class ModelConfig extends BusinessEntity {
    /**
     * A String model id, matching ModelExpression.modelId.
     */
    @ApiModelProperty("关联模型ID")
    private String modelId;

    /**
     * Takes the codes in WorkflowConstants: 1 is MODEL_CONFIG_SAME_ASSIGNEE_ALL_NODE, 2 is
     * MODEL_CONFIG_SAME_ASSIGNEE_CONTINUOUS_NODE, and 0, which has no constant, turns the feature
     * off. A null value is not given a default here.
     */
    @ApiModelProperty("自动办结相同审批人任务, 0: 不启用, 1: 自动办结所有相同办理人节点; 2: 仅自动办结连续的相同办理人节点")
    private Integer autoCompleteSameAssignee;

    /**
     * Node keys exempt from the same-assignee rule. The description speaks of consecutive nodes,
     * but the list is stored whatever mode is set.
     */
    @ApiModelProperty("不自动办结连续的相同审批人任务的节点key")
    @ColumnType(typeHandler = StringListJsonTypeHandler.class)
    private List<String> excludeCompleteSameAssignee;

    /**
     * The Boolean switches are boxed, so each can be null as well as true or false, and no default
     * is assigned in this class.
     */
    @ApiModelProperty("是否自动办结启动流程后的第一个任务")
    private Boolean autoCompleteFirstTask;

    @ApiModelProperty("是否自动办结没有候选人和审批人的任务")
    private Boolean autoCompleteNoAssignee;

    /**
     * Exemptions for the no-assignee rule, listed by node key like the other two lists.
     */
    @ApiModelProperty("不自动办结没有候选人和审批人任务的节点key")
    @ColumnType(typeHandler = StringListJsonTypeHandler.class)
    private List<String> excludeCompleteNoAssignee;

    /**
     * Auto-claim applies to tasks with exactly one candidate, per its description, and
     * excludeAssigneeSingleUser lists the node keys exempt from it.
     */
    @ApiModelProperty("是否自动签收只有单个候选人的任务")
    private Boolean autoAssigneeSingleUser;

    @ApiModelProperty("不自动签收只有单个候选人的任务的节点key")
    @ColumnType(typeHandler = StringListJsonTypeHandler.class)
    private List<String> excludeAssigneeSingleUser;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public Integer getAutoCompleteSameAssignee() {
        return autoCompleteSameAssignee;
    }

    public void setAutoCompleteSameAssignee(Integer autoCompleteSameAssignee) {
        this.autoCompleteSameAssignee = autoCompleteSameAssignee;
    }

    public List<String> getExcludeCompleteSameAssignee() {
        return excludeCompleteSameAssignee;
    }

    public void setExcludeCompleteSameAssignee(List<String> excludeCompleteSameAssignee) {
        this.excludeCompleteSameAssignee = excludeCompleteSameAssignee;
    }

    public Boolean getAutoCompleteFirstTask() {
        return autoCompleteFirstTask;
    }

    public void setAutoCompleteFirstTask(Boolean autoCompleteFirstTask) {
        this.autoCompleteFirstTask = autoCompleteFirstTask;
    }

    public Boolean getAutoCompleteNoAssignee() {
        return autoCompleteNoAssignee;
    }

    public void setAutoCompleteNoAssignee(Boolean autoCompleteNoAssignee) {
        this.autoCompleteNoAssignee = autoCompleteNoAssignee;
    }

    public List<String> getExcludeCompleteNoAssignee() {
        return excludeCompleteNoAssignee;
    }

    public void setExcludeCompleteNoAssignee(List<String> excludeCompleteNoAssignee) {
        this.excludeCompleteNoAssignee = excludeCompleteNoAssignee;
    }

    public Boolean getAutoAssigneeSingleUser() {
        return autoAssigneeSingleUser;
    }

    public void setAutoAssigneeSingleUser(Boolean autoAssigneeSingleUser) {
        this.autoAssigneeSingleUser = autoAssigneeSingleUser;
    }

    public List<String> getExcludeAssigneeSingleUser() {
        return excludeAssigneeSingleUser;
    }

    public void setExcludeAssigneeSingleUser(List<String> excludeAssigneeSingleUser) {
        this.excludeAssigneeSingleUser = excludeAssigneeSingleUser;
    }
}
