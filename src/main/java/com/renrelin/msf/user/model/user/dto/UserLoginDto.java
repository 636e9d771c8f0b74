/*
 * Holds one login request: the login name and password, plus an optional tenant code and
 * authentication source. Unlike UserDto it has no validation annotations, so the required flags
 * appear only in the API documentation.
 */
package com.renrelin.msf.user.model.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * The user service's login request as its clients send it.
 */
@ApiModel(description = "用户登录")
public class UserLoginDto implements Serializable {

    private static final long serialVersionUID = 8102917344785520465L;

    @ApiModelProperty(value = "登录名", required = true)
    private String username;

    @ApiModelProperty(value = "密码", required = true)
    private String password;

    @ApiModelProperty(value = "租户编码")
    private String tenantCode;

    /**
     * The documentation names LDAP, but the field itself is free text that nothing here checks.
     */
    @ApiModelProperty(value = "认证来源(LDAP)")
    private String authSource;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getAuthSource() {
        return authSource;
    }

    public void setAuthSource(String authSource) {
        this.authSource = authSource;
    }
}
