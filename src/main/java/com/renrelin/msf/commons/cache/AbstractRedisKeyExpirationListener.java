/*
 * Base for reacting to Redis key expiry. The constructor passes the given listener container to
 * the parent class, and each expiration message's text is passed as the key to the subclass's
 * handleMessage.
 */
package com.renrelin.msf.commons.cache;

import org.springframework.data.redis.connection.Message;
import org.springframework.data.redis.listener.KeyExpirationEventMessageListener;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

/**
 * 订阅redis key 过期事件,并处理
 *
 */
public abstract class AbstractRedisKeyExpirationListener extends KeyExpirationEventMessageListener{

    public AbstractRedisKeyExpirationListener(RedisMessageListenerContainer listenerContainer) {
        super(listenerContainer);
    }

    //参数message保存的是过期的key
    @Override
    public void onMessage(Message message, byte[] pattern) {
        handleMessage(message.toString());
    }

    /**
     * 处理消息
     *
     * @param key
     */
    protected abstract void handleMessage(String key);
}
