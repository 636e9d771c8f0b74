package com.renrelin.msf.core.dto;

/**
 * 初始化登录用户菜单缓存
 */
public class InitLoginUserMenuCacheDto {
    // 用户ID
    private String userId;

    // 租户ID
    private String tenantId;

    // 组织ID
    private String orgId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
