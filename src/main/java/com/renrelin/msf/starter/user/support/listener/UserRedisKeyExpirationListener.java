/*
 * Takes each expired key name passed to handleMessage, with the listener container handed to the
 * superclass, and sends only keys starting with the auth user token prefix to the login service;
 * all other keys are ignored.
 */
package com.renrelin.msf.starter.user.support.listener;

import com.renrelin.msf.commons.cache.AbstractRedisKeyExpirationListener;
import com.renrelin.msf.starter.user.service.user.LoginService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.stereotype.Component;

@Component
public class UserRedisKeyExpirationListener extends AbstractRedisKeyExpirationListener {

    /**
     * Set by field injection after the constructor runs, so it must not be used inside the
     * constructor.
     */
    @Autowired
    private LoginService loginServiceImpl;

    public UserRedisKeyExpirationListener(RedisMessageListenerContainer listenerContainer) {

        super(listenerContainer);

    }

    @Override
    public void handleMessage(String expiredKey) {

        // The key is passed to loginExpiration unchanged, prefix included.
        if (expiredKey.startsWith("auth_user_token_")) {

            loginServiceImpl.loginExpiration(expiredKey);

        }

    }

}
