/*
 * Enumerates app update strategies with codes 0 to 2, matching those documented on
 * AppSettings.updateStrategy.
 */
package com.renrelin.msf.core.model.organization.appsetting;

public enum Strategy {
    AUTO(0),//自动更新
    LAZY(1),//延后更新
    FORCE(2);//强制更新
    private Integer value;

    Strategy(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }
}
