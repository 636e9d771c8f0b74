/*
 * Bound from the commons.auth.expire prefix; both durations are in seconds with a default of 1800,
 * and apiTime sets the accepted timestamp skew for client requests.
 */
package com.renrelin.msf.commons.auth.support;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>
 * 鉴权服务配置参数
 * </p>
 *
 */
@ConfigurationProperties("commons.auth.expire")
public class CommonsAuthProperties {
    /**
     * Token有效时长
     */
    private Long tokenTime = 30 * 60L;
    /**
     * API时间差有效时长
     */
    private Long apiTime = 30 * 60L;

    public Long getTokenTime() {
        return tokenTime;
    }

    public void setTokenTime(Long tokenTime) {
        this.tokenTime = tokenTime;
    }

    public Long getApiTime() {
        return apiTime;
    }

    public void setApiTime(Long apiTime) {
        this.apiTime = apiTime;
    }
}
