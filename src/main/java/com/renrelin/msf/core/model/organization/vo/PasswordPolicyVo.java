/*
 * Carries password policy settings between layers as a serializable value object; each field is a
 * nullable wrapper, so an unset setting stays null rather than zero, and toString renders the
 * whole object as JSON.
 */
package com.renrelin.msf.core.model.organization.vo;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 密码策略VO
 *
 */
public class PasswordPolicyVo implements Serializable {
    private static final long serialVersionUID = -2483739197637713760L;

    @ApiModelProperty("密码有效期")
    private Integer indate;

    @ApiModelProperty("强制密码历史")
    private Integer history;

    @ApiModelProperty("密码最小长度")
    private Integer minLength;

    /**
     * Complexity is kept as free text; no format or allowed values are checked here.
     */
    @ApiModelProperty("密码复杂性要求")
    private String complexity;

    @ApiModelProperty("最大无效登录尝试次数")
    private Integer maxTry;

    @ApiModelProperty("锁定有效时间")
    private Integer timeOfLock;

    public Integer getIndate() {
        return indate;
    }

    public void setIndate(Integer indate) {
        this.indate = indate;
    }

    public Integer getHistory() {
        return history;
    }

    public void setHistory(Integer history) {
        this.history = history;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public String getComplexity() {
        return complexity;
    }

    public void setComplexity(String complexity) {
        this.complexity = complexity;
    }

    public Integer getMaxTry() {
        return maxTry;
    }

    public void setMaxTry(Integer maxTry) {
        this.maxTry = maxTry;
    }

    public Integer getTimeOfLock() {
        return timeOfLock;
    }

    public void setTimeOfLock(Integer timeOfLock) {
        this.timeOfLock = timeOfLock;
    }

    @Override
    public String toString() {
        // fastjson reads the getters, so a new field appears in this output only once it has a
        // getter.
        return JSON.toJSONString(this);
    }
}
