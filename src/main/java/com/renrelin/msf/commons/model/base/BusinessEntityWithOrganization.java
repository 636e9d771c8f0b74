/*
 * Adds an organization id to the inherited tenant id, and the company and community entities build
 * on this level and so carry it too.
 */
package com.renrelin.msf.commons.model.base;

import io.swagger.annotations.ApiModelProperty;

/**
 * [描述]: 带组织的业务实体基类.
 */
public class BusinessEntityWithOrganization extends BusinessEntityWithTenant {

    private static final long serialVersionUID = -2720693468573512874L;

    @ApiModelProperty(value = "组织ID")
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
