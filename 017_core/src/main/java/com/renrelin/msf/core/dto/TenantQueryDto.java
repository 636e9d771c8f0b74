package com.renrelin.msf.core.dto;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 租户查询条件
 */
public class TenantQueryDto extends PageModel {
    // 租户编码
    private String codeName;

    // 租户名称
    private String name;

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
}
