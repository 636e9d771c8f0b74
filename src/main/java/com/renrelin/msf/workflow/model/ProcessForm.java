/*
 * Process form definition stored in flow_processform: a code, name, description, and the URLs of
 * its start form and task form. DelegateConfig holds a transient list of these forms to name the
 * ones a delegation covers, and keeps their names as text.
 */
package com.renrelin.msf.workflow.model;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

@Table(name = "flow_processform")
@NameStyle(Style.normal)
@ApiModel(value = "流程表单")
public class ProcessForm extends BusinessEntityWithOrganization {

    @ApiModelProperty(value = "编号")
    private String codeName;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * URL of the form used to start a process, kept apart from the task form URL below.
     */
    @ApiModelProperty(value = "启动表单URL")
    private String startFormUrl;

    @ApiModelProperty(value = "任务表单URL")
    private String taskFormUrl;

    /**
     * Deletion flag that is stored but never serialized to JSON. As a Boolean it may also be null,
     * which is not the same as false.
     */
    @JsonIgnore
    private Boolean deleted;

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartFormUrl() {
        return startFormUrl;
    }

    public void setStartFormUrl(String startFormUrl) {
        this.startFormUrl = startFormUrl;
    }

    public String getTaskFormUrl() {
        return taskFormUrl;
    }

    public void setTaskFormUrl(String taskFormUrl) {
        this.taskFormUrl = taskFormUrl;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
