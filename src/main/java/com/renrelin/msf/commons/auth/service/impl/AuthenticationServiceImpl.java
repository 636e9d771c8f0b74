/*
 * Authenticates reactive requests by the token in the Authorization header. The token must pass
 * JwtUtils and have a loginInfo:<token> key in Redis, and each successful check extends that key's
 * expiry by the configured tokenTime, so a session stays alive while it is used. The same header
 * token drives the API-list lookup in that Redis hash and the single-login check against the
 * auth_user_token_<uid> entry. Public request-based methods delegate to private String-based
 * helpers that share these rules.
 */
package com.renrelin.msf.commons.auth.service.impl;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.auth.service.AuthenticationService;
import com.renrelin.msf.commons.auth.support.CommonsAuthProperties;
import com.renrelin.msf.commons.auth.util.JwtUtils;
import com.renrelin.msf.commons.cache.RedisUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.server.reactive.ServerHttpRequest;

/**
 * 认证服务实现类
 *
 */
public class AuthenticationServiceImpl implements AuthenticationService {

    private static final Logger logger = LoggerFactory.getLogger(AuthenticationServiceImpl.class);

    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    private JwtUtils jwtUtils;

    @Autowired
    private CommonsAuthProperties commonsAuthProperties;

    @Override
    public boolean authenticate(ServerHttpRequest request) {
        String token = getTokenFromHeader(request);
        // The JWT is checked before Redis is queried. The result is whatever expireOrigin reports
        // for refreshing the key.
        if (StringUtils.isNotEmpty(token) && isTokenValid(token) && isTokenInRedis(token)) {
            return refreshToken(token, commonsAuthProperties.getTokenTime());
        }
        return false;
    }

    @Override
    public Set<String> getApiList(ServerHttpRequest request) {
        Set<String> apiList = new HashSet<>();
        String token = getTokenFromHeader(request);
        if (StringUtils.isNotBlank(token)) {
            // The apiList field holds a JSON array of strings. A blank token or a missing field
            // yields an empty set, not null.
            Object apiListJson = redisUtils.getHashOrigin(String.format("loginInfo:%s", token),
                    "apiList");
            if (apiListJson != null) {
                apiList.addAll(JSON.parseArray(apiListJson.toString(), String.class));
            }
        }
        return apiList;
    }

    @Override
    public boolean isTokenValid(ServerHttpRequest request) {
        String token = getTokenFromHeader(request);
        return isTokenValid(token);
    }

    @Override
    public boolean isTokenInRedis(ServerHttpRequest request) {
        String token = getTokenFromHeader(request);
        return isTokenInRedis(token);
    }

    @Override
    public boolean isUserLogged(ServerHttpRequest request) {
        String token = getTokenFromHeader(request);
        // Returns true only when a different token is stored for the JWT's uid, meaning a later
        // login elsewhere. An invalid token, no stored token or the same token all give false.
        if (isTokenValid(token)) {
            JwtUtils.JwtResult jwtResult = checkToken(token);
            String userId = jwtResult.getUid();
            String lastToken = (String)redisUtils.getOrigin(String.format("auth_user_token_%s", userId));
            if (lastToken != null && !lastToken.equals(token)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTokenValid(String token) {
        boolean isValid = true;
        if (StringUtils.isBlank(token)) {
            isValid = false;
        } else {
            JwtUtils.JwtResult jwtResult = checkToken(token);
            if (!jwtResult.isSuccess()) {
                isValid = false;
            }
        }
        return isValid;
    }

    private JwtUtils.JwtResult checkToken(String token) {
        logger.debug("Start to check token");
        JwtUtils.JwtResult jwtResult = jwtUtils.checkToken(token);
        logger.debug("End to check token with result : {}", jwtResult);
        return jwtResult;
    }

    private boolean isTokenInRedis(String token) {
        if (StringUtils.isBlank(token)) {
            return false;
        }
        // Boolean.TRUE.equals treats a null answer from Redis as absent.
        return Boolean.TRUE.equals(redisUtils.hasKeyOrigin(String.format("loginInfo:%s", token)));
    }

    private Boolean refreshToken(String token,Long expireTime){
        String key = String.format("loginInfo:%s", token);
        return redisUtils.expireOrigin(key, expireTime);
    }

    private String getTokenFromHeader(ServerHttpRequest request) {
        // All Authorization values are joined with commas, so two headers "a" and "b" give "a,b".
        // No header gives null, which the blank checks reject. The value is used as is, with no
        // prefix removed.
        String token = StringUtils.join(request.getHeaders().get("Authorization"), ',');
        logger.debug("The token is present : {}", StringUtils.isNotEmpty(token));
        return token;
    }
}
