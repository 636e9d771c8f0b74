package com.renrelin.msf.workflow.param;

/**
 * 编号名称属性参数
 */
public class CodeNamePropertyParam {
    // 编号
    private String codeName;

    // 名称
    private String name;

    // 描述
    private String description;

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
}
