/*
 * Holds session options as a serializable bean that Settings creates by default, starting with a
 * 120-minute timeout, alerts disabled and login page caching on. The Boolean flags without
 * initializers start as null, so readers must treat null as a third state beside true and false.
 */
package com.renrelin.msf.core.model.organization;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class SessionSettings implements Serializable {
    private static final long serialVersionUID = -4997244928217986903L;
    /**
     * 超时时间选项
     */
    public final static List<Integer> TIMEOUTS = Lists.newArrayList(15, 30, 60, 120, 240, 480, 720);

    /**
     * 超时时间分钟
     */
    private Integer timeout = 120;

    /**
     * 停用系统提示
     */
    private Boolean disableAlert = true;

    /**
     * 锁定 ip
     */
    private Boolean lockIp;

    /**
     * 强制https访问
     */
    private Boolean https;

    /**
     * 切换登录用户时，强制重新登录
     */
    private Boolean forceRelogin;

    /**
     * 登录页面缓存
     */
    private Boolean cacheLoginPage = true;

    /**
     * Returns minutes; TIMEOUTS offers 15 through 720, and the default 120 is one of them.
     */
    public Integer getTimeout() {
        return timeout;
    }

    /**
     * Stores the value as given, null included; nothing here checks it against TIMEOUTS.
     */
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Boolean getDisableAlert() {
        return disableAlert;
    }

    public void setDisableAlert(Boolean disableAlert) {
        this.disableAlert = disableAlert;
    }

    /**
     * May return null, as lockIp, https and forceRelogin have no default.
     */
    public Boolean getLockIp() {
        return lockIp;
    }

    public void setLockIp(Boolean lockIp) {
        this.lockIp = lockIp;
    }

    public Boolean getHttps() {
        return https;
    }

    public void setHttps(Boolean https) {
        this.https = https;
    }

    public Boolean getForceRelogin() {
        return forceRelogin;
    }

    public void setForceRelogin(Boolean forceRelogin) {
        this.forceRelogin = forceRelogin;
    }

    public Boolean getCacheLoginPage() {
        return cacheLoginPage;
    }

    public void setCacheLoginPage(Boolean cacheLoginPage) {
        this.cacheLoginPage = cacheLoginPage;
    }

    @Override
    public String toString(){
        // fastjson serializes through the public getters and by default leaves out properties
        // whose value is null.
        return JSON.toJSONString(this);
    }
}
