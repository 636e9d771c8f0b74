package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 流程定义查询参数
 */
public class ProcessDefinitionQueryParam extends PageModel {
    // 流程定义ID
    private String id;

    // 流程定义key
    private String key;

    // 名称
    private String name;

    // 名称, 模糊搜索
    private String nameLike;

    // 分类
    private String category;

    // 部署ID
    private String deploymentId;

    // 版本
    private Integer version;

    // 仅最新版本
    private Boolean latestVersion;

    // 是否挂起
    private Boolean suspended;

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

    public String getNameLike() {
        return nameLike;
    }

    public void setNameLike(String nameLike) {
        this.nameLike = nameLike;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(Boolean latestVersion) {
        this.latestVersion = latestVersion;
    }

    public Boolean getSuspended() {
        return suspended;
    }

    public void setSuspended(Boolean suspended) {
        this.suspended = suspended;
    }
}
