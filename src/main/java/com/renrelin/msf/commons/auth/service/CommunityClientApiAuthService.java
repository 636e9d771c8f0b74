package com.renrelin.msf.commons.auth.service;

import com.renrelin.msf.commons.auth.model.AppSignInfo;

import org.springframework.http.HttpRequest;

/**
 * 社区前端应用API认证服务接口，校验请求方和请求对象
 * 
 */
public interface CommunityClientApiAuthService {
    /**
     * 验证请求方是否可以请求该接口
     *
     * @param request http请求对象
     * @return 认证信息
     */
    AppSignInfo checkClientRequest(HttpRequest request);
}
