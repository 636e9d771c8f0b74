/*
 * The logged-in user's identity, organisation, tenant, session token and extra attributes, held as
 * plain serializable fields with an implicit no-argument constructor and no logic.
 */
package com.renrelin.msf.commons.model.user;

import java.io.Serializable;

/**
 * [描述]: 登录用户信息, stored as JSON in Redis under auth_user_token_&lt;token&gt;. Ids are Strings.
 * json holds extra attributes as a JSON object text.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = -8187254127436951628L;

    private String id;

    private String username;

    private String fullName;

    /**
     * orgId, tenantId and tenantCode are independent strings; nothing here checks that they belong
     * together.
     */
    private String orgId;

    private String tenantId;

    private String tenantCode;

    /**
     * Set by whoever creates or loads the record; nothing here generates or checks it.
     */
    private String token;

    /**
     * Kept as raw text; nothing here parses it or checks that it is valid JSON.
     */
    private String json;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
