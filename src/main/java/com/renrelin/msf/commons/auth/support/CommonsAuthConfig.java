/*
 * Spring configuration that registers the authentication, password and JWT services as beans and
 * binds CommonsAuthProperties and CommonsPasswordProperties from configuration. The community
 * client service gets both the bound properties and RedisUtils, which it needs for its skew window
 * and its app lookups.
 */
package com.renrelin.msf.commons.auth.support;

import com.renrelin.msf.commons.auth.service.ApiAuthenticationService;
import com.renrelin.msf.commons.auth.service.AuthenticationService;
import com.renrelin.msf.commons.auth.service.CommunityClientApiAuthService;
import com.renrelin.msf.commons.auth.service.impl.ApiAuthenticationServiceImpl;
import com.renrelin.msf.commons.auth.service.impl.AuthenticationServiceImpl;
import com.renrelin.msf.commons.auth.service.impl.CommunityClientApiAuthServiceImpl;
import com.renrelin.msf.commons.auth.support.password.PasswordService;
import com.renrelin.msf.commons.auth.support.password.PasswordServiceImpl;
import com.renrelin.msf.commons.auth.util.JwtUtils;
import com.renrelin.msf.commons.cache.RedisUtils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({CommonsAuthProperties.class, CommonsPasswordProperties.class})
public class CommonsAuthConfig {

    @Bean
    public JwtUtils jwtUtils(@Value("${commons.auth.jwt.secret}") String secret) {
        return new JwtUtils(secret);
    }

    @Bean
    public AuthenticationService authenticationServiceImpl() {
        return new AuthenticationServiceImpl();
    }

    @Bean
    public ApiAuthenticationService apiAuthenticationServiceImpl() {
        return new ApiAuthenticationServiceImpl();
    }

    // RedisUtils is taken from the context; EnableCommonsAuth also carries @EnableRedis alongside
    // this configuration.
    @Bean
    public CommunityClientApiAuthService communityClientApiAuthService(
            CommonsAuthProperties commonsAuthProperties,
            RedisUtils redisUtils) {
        return new CommunityClientApiAuthServiceImpl(commonsAuthProperties, redisUtils);
    }

    @Bean
    public PasswordService passwordService(CommonsPasswordProperties passwordProperties){
        return new PasswordServiceImpl(passwordProperties);
    }
}
