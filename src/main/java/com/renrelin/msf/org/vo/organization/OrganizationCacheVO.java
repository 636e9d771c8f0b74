/*
 * Holds an organization's id, tenant id and code name as a serializable bean with plain accessors.
 */
package com.renrelin.msf.org.vo.organization;

import java.io.Serializable;

/**
 * 组织缓存信息: one entry of the list of all organizations kept under CacheKeyConstants.ALL_ORG.
 */
public class OrganizationCacheVO implements Serializable {
    /**
     * Fixed, so entries cached before a rebuild still deserialize; changing it makes the entries
     * already in the cache unreadable.
     */
    private static final long serialVersionUID = -5180712474021390846L;

    private String id;

    private String tenantId;

    private String codeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }
}
