/*
 * Carries password policy values as a serializable bean with two parallel sets of fields: a
 * general set, and an employee-account set whose names are prefixed with employee. Each set holds
 * a validity period, an enforced history count, a minimum length, a complexity requirement, a
 * maximum number of failed login attempts and a lock duration. The Swagger annotations describe
 * each field and give example values for the API documentation. Every field is a nullable wrapper
 * or string, so an unset value stays null rather than defaulting to zero, and toString renders the
 * whole object as JSON through fastjson.
 */
package com.renrelin.msf.core.model.settings.vo;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class PasswordPolicyVo implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2483739197637713760L;

    @ApiModelProperty(value="密码有效期", example="30")
    private Integer indate;

    @ApiModelProperty(value="强制密码历史", example="5")
    private Integer history;

    @ApiModelProperty(value="密码最小长度", example="8")
    private Integer minLength;

    /**
     * Complexity is kept as a free-form string with no example value, and nothing in this class
     * checks it against the PasswordSettings.Complexity enum that SystemSettingsVO parses.
     */
    @ApiModelProperty(value="密码复杂性要求")
    private String complexity;

    @ApiModelProperty(value="最大无效登录尝试次数", example="3")
    private Integer maxTry;

    @ApiModelProperty(value="锁定有效时间", example="30")
    private Integer timeOfLock;
    
    

    /**
     * The employee fields mirror the six general fields one for one and are read and written
     * independently, so setting one set leaves the other untouched.
     */
    @ApiModelProperty(value="员工账号:密码有效期", example="30")
    private Integer employeeIndate;

    @ApiModelProperty(value="员工账号:强制密码历史", example="5")
    private Integer employeeHistory;

    @ApiModelProperty(value="员工账号:密码最小长度", example="8")
    private Integer employeeMinLength;

    @ApiModelProperty(value="员工账号:密码复杂性要求")
    private String employeeComplexity;

    @ApiModelProperty(value="员工账号:最大无效登录尝试次数", example="3")
    private Integer employeeMaxTry;

    @ApiModelProperty(value="员工账号:锁定有效时间", example="30")
    private Integer employeeTimeOfLock;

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
        // fastjson builds this output from the public getters, so a new field appears here only
        // once it has a getter, and null fields are left out by default.
        return JSON.toJSONString(this);
    }

    public Integer getEmployeeIndate() {
        return employeeIndate;
    }

    public void setEmployeeIndate(Integer employeeIndate) {
        this.employeeIndate = employeeIndate;
    }

    public Integer getEmployeeHistory() {
        return employeeHistory;
    }

    public void setEmployeeHistory(Integer employeeHistory) {
        this.employeeHistory = employeeHistory;
    }


    public Integer getEmployeeMinLength() {
        return employeeMinLength;
    }

    public void setEmployeeMinLength(Integer employeeMinLength) {
        this.employeeMinLength = employeeMinLength;
    }

    public String getEmployeeComplexity() {
        return employeeComplexity;
    }

    public void setEmployeeComplexity(String employeeComplexity) {
        this.employeeComplexity = employeeComplexity;
    }

    public Integer getEmployeeMaxTry() {
        return employeeMaxTry;
    }

    public void setEmployeeMaxTry(Integer employeeMaxTry) {
        this.employeeMaxTry = employeeMaxTry;
    }

    public Integer getEmployeeTimeOfLock() {
        return employeeTimeOfLock;
    }

    public void setEmployeeTimeOfLock(Integer employeeTimeOfLock) {
        this.employeeTimeOfLock = employeeTimeOfLock;
    }
}
