/*
 * Keeps this instance's local Caffeine caches in step with Redis by listening for key expiry and
 * delete events in every database. For each such event it evicts the matching entry from the local
 * cache of the same name.
 */
package com.renrelin.msf.commons.cache.multi.listener;

import com.renrelin.msf.commons.cache.local.CaffeineCacheManager;

import org.apache.commons.lang3.StringUtils;
import org.springframework.cache.Cache;
import org.springframework.data.redis.connection.Message;
import org.springframework.data.redis.listener.KeyspaceEventMessageListener;
import org.springframework.data.redis.listener.PatternTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.Topic;

/**
 * 监控redis的key过期事件清除本地缓存
 */
public class ExpirationLocalCacheClear extends KeyspaceEventMessageListener {
    /**
     * Keyevent channels carry the key name as the message body; the @* pattern covers all database
     * numbers.
     */
    private static final Topic KEYEVENT_EXPIRED_TOPIC = new PatternTopic("__keyevent@*__:expired");
    private static final Topic KEYEVENT_DEL_TOPIC = new PatternTopic("__keyevent@*__:del");

    private CaffeineCacheManager caffeineCacheManager;


    public ExpirationLocalCacheClear(RedisMessageListenerContainer listenerContainer, CaffeineCacheManager caffeineCacheManager) {
        super(listenerContainer);
        this.caffeineCacheManager = caffeineCacheManager;
    }

    @Override
    protected void doRegister(RedisMessageListenerContainer listenerContainer) {
        listenerContainer.addMessageListener(this, KEYEVENT_EXPIRED_TOPIC);
        listenerContainer.addMessageListener(this, KEYEVENT_DEL_TOPIC);
    }

    @Override
    protected void doHandleMessage(Message message) {
        // Keys follow the cache-name::key layout, e.g. users::42 splits into users and 42, and 42
        // is evicted from the local users cache. With a::b::c only b is used, and keys without ::
        // are ignored.
        String expiredKey = message.toString();
        if (StringUtils.contains(expiredKey, "::")) {
            String[] keys = StringUtils.splitByWholeSeparator(expiredKey, "::");
            // Only this instance's local cache is affected; one not made yet is not made here.
            Cache cache = caffeineCacheManager.getCacheIfMade(keys[0]);
            if (cache != null && keys.length > 1) {
                cache.evict(keys[1]);
            }
        }
    }
}
