package com.renrelin.msf.core.dto;

/**
 * 租户编码是否可用
 */
public class TenantAvailableDto {
    // 租户编码
    private String tenantCode;

    // 是否可用
    private Boolean available;

    // 已有租户ID
    private String tenantId;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
