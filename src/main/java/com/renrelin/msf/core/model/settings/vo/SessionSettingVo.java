/*
 * Holds session settings for the API as a serializable bean, an IP-lock flag and a timeout in
 * minutes, and toString renders them as JSON.
 */
package com.renrelin.msf.core.model.settings.vo;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class SessionSettingVo implements Serializable {
    private static final long serialVersionUID = 6883404399159827863L;

    @ApiModelProperty(value="超时时间（分钟）", example="30")
    private Integer timeout;

    /**
     * Kept as a Byte code rather than the Boolean that SessionSettings uses for the same setting.
     */
    @ApiModelProperty("将会话锁定于发起会话的 IP 地址")
    private Byte lockIp;

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Byte getLockIp() {
        return lockIp;
    }

    public void setLockIp(Byte lockIp) {
        this.lockIp = lockIp;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
