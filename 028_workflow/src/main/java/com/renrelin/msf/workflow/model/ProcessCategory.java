package com.renrelin.msf.workflow.model;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

import javax.persistence.Table;

/**
 * 流程分类
 */
@Table(name = "flow_processcategory")
@NameStyle(Style.normal)
public class ProcessCategory extends BusinessEntityWithOrganization {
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
