package com.renrelin.msf.workflow.param;

/**
 * 流程定义列表参数
 */
public class ProcessDefinitionListParam extends CategoryListParam {
    // 流程定义key
    private String key;

    // 仅最新版本
    private Boolean latestVersion;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Boolean getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(Boolean latestVersion) {
        this.latestVersion = latestVersion;
    }
}
