package com.renrelin.msf.core.model.organization;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 组织, as the org service returns it for the logged-in user or an org id; its settings hold the
 * password, session and display rules of the organization.
 */
public class Organization implements Serializable {
    private static final long serialVersionUID = 2315848003420954714L;

    private String id;

    private String tenantId;
    /**
     * 组织编码
     */
    private String codeName;
    /**
     * 组织名称
     */
    private String name;
    /**
     * 组织设置
     */
    private Settings settings = new Settings();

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
