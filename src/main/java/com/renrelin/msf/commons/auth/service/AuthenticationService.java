package com.renrelin.msf.commons.auth.service;

import java.util.Set;

import org.springframework.http.server.reactive.ServerHttpRequest;

/**
 * 认证服务接口
 * 
 */
public interface AuthenticationService {


    /**
     * 认证Token
     *
     * @param request 请求体
     * @return true表示token通过认证 , false表示认证失败
     */
    boolean authenticate(ServerHttpRequest request);

    /**
     * 判断token是否过期
     *
     * @param request 请求
     * @return true表示有效 , false表示无效
     */
    boolean isTokenValid(ServerHttpRequest request);

    /**
     * 判断token是否redis中
     *
     * @param request 请求
     * @return true表示有效 , false表示无效
     */
    boolean isTokenInRedis(ServerHttpRequest request);

    /**
     * 判断是否为单用户点登录，若token不等于缓存中的token则表示已在其他设备登录
     *
     * @param request  token请求头
     * @return  true表示已登录 false表示未登录
     */
    boolean isUserLogged(ServerHttpRequest request);

    /**
     * 获取apiList
     *
     * @param request  http请求对象
     * @return  apiList
     */
    Set<String> getApiList(ServerHttpRequest request);
}
