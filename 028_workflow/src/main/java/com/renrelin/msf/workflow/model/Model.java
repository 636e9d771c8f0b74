package com.renrelin.msf.workflow.model;

import java.util.Date;

/**
 * 流程模型. The keys of WorkflowConstants.MODEL_* name its members in the model meta data.
 */
public class Model {
    private String id;

    // 模型key
    private String key;

    // 名称
    private String name;

    // 分类
    private String category;

    // 版本
    private Integer revision;

    // 描述
    private String description;

    // 流程表单ID
    private Long processFormId;

    // 流程表单名
    private String processFormName;

    // 创建时间
    private Date createTime;

    // 更新时间
    private Date lastUpdateTime;

    // 部署ID
    private String deploymentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getRevision() {
        return revision;
    }

    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getProcessFormId() {
        return processFormId;
    }

    public void setProcessFormId(Long processFormId) {
        this.processFormId = processFormId;
    }

    public String getProcessFormName() {
        return processFormName;
    }

    public void setProcessFormName(String processFormName) {
        this.processFormName = processFormName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }
}
