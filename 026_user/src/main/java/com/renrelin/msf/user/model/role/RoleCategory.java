package com.renrelin.msf.user.model.role;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

/**
 * 角色分类.
 */
public class RoleCategory extends BusinessEntityWithOrganization {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
