/*
 * Holds session behaviour as a serializable bean with defaults: a timeout of 120, alerts disabled
 * and the login page cached. The IP lock, HTTPS and forced re-login flags start null.
 */
package com.renrelin.msf.core.model.settings.vo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SessionSettings implements Serializable {
    private static final long serialVersionUID = -4997244928217986903L;

    /**
     * Fixed-size list from Arrays.asList: add or remove throws UnsupportedOperationException, and
     * nothing here checks that timeout is one of these values.
     */
    public static final List<Integer> TIMEOUTS =
            Arrays.asList(15, 30, 60, 120, 240, 480, 720);

    /**
     * These defaults apply only to a fresh instance; fromSystemSettings in SystemSettingsVO
     * overwrites timeout with the stored value even when that value is null.
     */
    private Integer timeout = 120;
    private Boolean disableAlert = true;
    private Boolean lockIp;
    private Boolean https;
    private Boolean forceRelogin;
    private Boolean cacheLoginPage = true;

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Boolean getDisableAlert() {
        return disableAlert;
    }

    public void setDisableAlert(Boolean disableAlert) {
        this.disableAlert = disableAlert;
    }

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
}
