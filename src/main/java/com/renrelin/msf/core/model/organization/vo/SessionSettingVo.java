/*
 * Carries session settings, an idle timeout in minutes and an IP-lock flag, as a serializable
 * value object with a JSON toString.
 */
package com.renrelin.msf.core.model.organization.vo;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 会话设置VO
 *
 */
public class SessionSettingVo implements Serializable {
    private static final long serialVersionUID = 6883404399159827863L;

    @ApiModelProperty("超时时间（分钟）")
    private Integer timeout;

    /**
     * Held as a nullable Byte; which byte values mean on or off is not decided in this class.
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
