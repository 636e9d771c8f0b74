package com.renrelin.msf.core.model.organization;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 组织, as the org service returns it for the logged-in user or an org id; its settings hold the
 * password, session and display rules of the organization.
 */
public class Organization implements Serializable {
    private static final long serialVersionUID = 2315848003420954714L;

    /**
     * 组织设置
     */
    private Settings settings = new Settings();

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
