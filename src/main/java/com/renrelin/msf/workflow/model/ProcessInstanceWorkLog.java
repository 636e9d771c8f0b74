/*
 * Records one event in the history of a workflow process instance, such as a start, a claim or a
 * completion, as a row of table flow_processinstanceworklog, with Long as the key type passed to
 * EntityImpl. The tk.mybatis normal name style maps each field to a column of the same name with
 * no case conversion. The two @Transient name fields get no column, so they are empty when a row
 * is read and must be filled by the caller for display. Every other member is a plain getter and
 * setter pair with no checks, so any field may be null.
 */
package com.renrelin.msf.workflow.model;

import com.renrelin.msf.commons.model.base.EntityImpl;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.Table;
import javax.persistence.Transient;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 流程实例办理记录
 *
 */
@Table(name = "flow_processinstanceworklog")
@NameStyle(Style.normal)
@ApiModel("流程实例办理记录")
public class ProcessInstanceWorkLog  extends EntityImpl<Long> {

    @ApiModelProperty("流程实例ID")
    private String processInstanceId;
    /**
     * Takes one of the int codes in ProcessInstanceWorkType, for example 32 (TASK_COMPLETE) for a
     * finished task; being an Integer it can be null, and no range is checked here.
     */
    @ApiModelProperty("工作类型, 值见com.renrelin.msf.workflow.model.ProcessInstanceWorkType")
    private Integer workType;
    @ApiModelProperty("触发事件的command类")
    private String sourceCmd;
    /**
     * Whether this is a task id or a node instance id goes with nodeType, and it pairs with
     * nodeName and nodeDefId, which describe the same node.
     */
    @ApiModelProperty("任务ID或节点实例ID")
    private String nodeId;
    @ApiModelProperty("任务名称或节点名称")
    private String nodeName;
    @ApiModelProperty("任务定义ID或节点定义ID")
    private String nodeDefId;
    @ApiModelProperty("节点类型, 值见com.renrelin.msf.workflow.model.ProcessInstanceWorkNodeType")
    private Integer nodeType;
    /**
     * The person expected to handle the work; loginUserId below is the one who actually acted, so
     * the two can differ.
     */
    @ApiModelProperty("应办人ID")
    private Long workUserId;
    @ApiModelProperty("应办人姓名")
    @Transient
    private String workUserName;
    @ApiModelProperty("实际操作人ID")
    private Long loginUserId;
    @ApiModelProperty("实际操作人姓名")
    @Transient
    private String loginUserName;
    @ApiModelProperty("租户ID")
    private Long tenantId;
    /**
     * Jackson writes and reads this date in the given pattern at GMT+8, so a stored instant
     * appears in that zone whatever the server's default zone is.
     */
    @ApiModelProperty("事件发生时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date eventTime;
    @ApiModelProperty("备注信息或审批意见")
    private String remark;
    @ApiModelProperty("其他相关参数json字符串")
    private String paramsJson;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public Integer getWorkType() {
        return workType;
    }

    public void setWorkType(Integer workType) {
        this.workType = workType;
    }

    public String getSourceCmd() {
        return sourceCmd;
    }

    public void setSourceCmd(String sourceCmd) {
        this.sourceCmd = sourceCmd;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeDefId() {
        return nodeDefId;
    }

    public void setNodeDefId(String nodeDefId) {
        this.nodeDefId = nodeDefId;
    }

    public Integer getNodeType() {
        return nodeType;
    }

    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public Long getWorkUserId() {
        return workUserId;
    }

    public void setWorkUserId(Long workUserId) {
        this.workUserId = workUserId;
    }

    public Long getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(Long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public String getWorkUserName() {
        return workUserName;
    }

    public void setWorkUserName(String workUserName) {
        this.workUserName = workUserName;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }
}
