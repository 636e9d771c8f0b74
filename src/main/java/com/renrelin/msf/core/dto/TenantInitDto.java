/*
 * Holds the four identifiers involved in initializing a tenant (source tenant, tenant,
 * organization and head company) as a plain mutable bean, with Swagger labels on each field and a
 * constant naming the related exchange.
 */
package com.renrelin.msf.core.dto;

import io.swagger.annotations.ApiModelProperty;

public class TenantInitDto {

    /**
     * As a compile-time constant, its value is inlined into classes that reference it, so changing
     * it requires recompiling them.
     */
    public static final String EXCHANGE_TENANT_INIT = "exchange.tenant.init";

    /**
     * Fields are package-private, so classes in this package can bypass the accessors.
     */
    @ApiModelProperty("运营租户id")
    String sourceTenantId;

    @ApiModelProperty("租户id")
    String tenantId;

    @ApiModelProperty("组织id")
    String orgId;

    @ApiModelProperty("总公司id")
    String companyId;

    /**
     * Leaves every field null until the setters are called.
     */
    public TenantInitDto() {
    }

    /**
     * All four parameters are Strings, so swapping two arguments still compiles; keep the order
     * source tenant, tenant, organization, company.
     */
    public TenantInitDto(String sourceTenantId, String tenantId, String orgId, String companyId) {
        this.sourceTenantId = sourceTenantId;
        this.tenantId = tenantId;
        this.orgId = orgId;
        this.companyId = companyId;
    }

    public String getSourceTenantId() {
        return sourceTenantId;
    }

    public void setSourceTenantId(String sourceTenantId) {
        this.sourceTenantId = sourceTenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
