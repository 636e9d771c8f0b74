package com.renrelin.msf.core.model.territory;

import com.renrelin.msf.commons.model.base.BusinessEntity;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

import javax.persistence.Table;

/**
 * 地域
 */
@Table(name = "platform_territory")
@NameStyle(Style.normal)
public class Territory extends BusinessEntity {
    // 编码
    private String code;

    // 名称
    private String name;

    // 简称
    private String shortName;

    // 上级地域ID
    private String parent;

    // 层级
    private Integer level;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
