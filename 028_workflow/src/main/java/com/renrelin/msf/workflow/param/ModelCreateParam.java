package com.renrelin.msf.workflow.param;

/**
 * 创建流程模型参数
 */
public class ModelCreateParam {
    // 模型key
    private String key;

    // 名称
    private String name;

    // 分类
    private String category;

    // 描述
    private String description;

    // 流程表单ID
    private Long processFormId;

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
}
