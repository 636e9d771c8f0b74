package com.renrelin.msf.core.model.territory.vo;

import com.renrelin.msf.core.model.territory.Territory;

/**
 * 地域基本信息VO
 */
public class TerritoryAddVo extends Territory {
    // 上级地域名称
    private String parentName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
