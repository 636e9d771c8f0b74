/*
 * Adds a company id between the organization level it extends and the community level built on it,
 * as a plain String that nothing here checks.
 */
package com.renrelin.msf.commons.model.base;

import io.swagger.annotations.ApiModelProperty;

/**
 * [描述]: 带公司的业务实体基类.
 */
public class BusinessEntityWithCompany extends BusinessEntityWithOrganization {

    private static final long serialVersionUID = 7650214813190926011L;

    @ApiModelProperty(value = "公司ID")
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
