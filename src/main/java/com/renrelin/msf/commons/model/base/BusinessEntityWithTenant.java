/*
 * The first level above BusinessEntity, adding the tenant id that every organization, company and
 * community entity inherits along with the audit fields.
 */
package com.renrelin.msf.commons.model.base;

import io.swagger.annotations.ApiModelProperty;

/**
 * [描述]: 带租户的业务实体基类.
 */
public class BusinessEntityWithTenant extends BusinessEntity {

    private static final long serialVersionUID = 3183650436170382467L;

    @ApiModelProperty(value = "租户ID")
    private String tenantId;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
