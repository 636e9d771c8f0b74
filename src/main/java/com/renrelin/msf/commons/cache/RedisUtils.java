package com.renrelin.msf.commons.cache;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.springframework.core.env.Environment;
import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * Redis access: values, hashes, lists, counters, expiry and a simple lock. Methods ending in
 * Origin use the key as given; the others pass it through {@link #getKey(String)}, which puts the
 * application's name in front (spring.application.name, e.g. "user:" + key), so that two
 * applications on one Redis keep their counters, locks and values apart. Times are in seconds.
 */
public interface RedisUtils {

    Object getOrigin(String key);

    /**
     * allowLocalCache lets an implementation answer from a local copy that it keeps in step with
     * Redis.
     */
    Object getOrigin(String key, boolean allowLocalCache);

    /**
     * Counters: add one (or increment) to the counter under getKey(key) and return the new value;
     * a missing counter starts at 0. expireTime, where given, is when the counter expires.
     */
    long generate(String key);

    long generate(String key, Date expireTime);

    long generate(String key, int increment);

    long generate(String key, int increment, Date expireTime);

    void setOrigin(String key, Object value);

    void setOrigin(String key, Object value, long time);

    Boolean setIfAbsentOrigin(String key, Object value);

    Boolean setIfAbsentOrigin(String key, Object value, long time);

    Boolean setIfPresentOrigin(String key, Object value);

    Boolean setIfPresentOrigin(String key, Object value, long time);

    Long delOrigin(String... key);

    void putHashOrigin(String key, Object hashKey, Object value);

    /**
     * The value under hashKey of the hash at key, typed as the caller takes it.
     */
    <T> T getHashOrigin(String key, Object hashKey);

    void delHashOrigin(String key, Object... hashKeys);

    Set<Object> hashKeysOrigin(String key);

    Map<Object, Object> entriesHashOrigin(String key);

    Long listLeftPushOrigin(String key, Object value);

    Long listRightPushOrigin(String key, Object value);

    Object listLeftPopOrigin(String key);

    Object listRightPopOrigin(String key);

    Boolean expireOrigin(String key, long time);

    /**
     * Takes the lock under generateLockKey(key) for time seconds; false when another holds it.
     */
    boolean lock(String key, long time);

    /**
     * Releases the lock when the calling thread of this instance holds it; another holder's lock stays.
     */
    void unlock(String key);

    boolean lockOrigin(String key, long time);

    void unlockOrigin(String key);

    Boolean hasKey(String key);

    Boolean hasKeyOrigin(String key);

    Environment getEnvironment();

    RedisSerializer<?> getValueSerializer();

    /**
     * Time to live in seconds; an implementation that cannot read it throws
     * UnsupportedOperationException.
     */
    default Long getExpireOrigin(String key) {
        throw new UnsupportedOperationException("getExpireOrigin");
    }

    default Long getExpireOrigin(String key, TimeUnit timeUnit) {
        throw new UnsupportedOperationException("getExpireOrigin");
    }

    default Long getExpire(String key) {
        return getExpireOrigin(getKey(key));
    }

    default Long getExpire(String key, TimeUnit timeUnit) {
        return getExpireOrigin(getKey(key), timeUnit);
    }

    /**
     * The key in Redis: spring.application.name + ":" + key, or key as it is when the name is not
     * set or the key already starts with that prefix.
     */
    default String getKey(String key) {
        String name = getEnvironment() == null ? null : getEnvironment().getProperty("spring.application.name");
        if (key == null || name == null || name.isEmpty() || key.startsWith(name + ":")) {
            return key;
        }
        return name + ":" + key;
    }

    default String generateLockKey(String key) {
        return getKey("lock:" + key);
    }

    default Object get(String key) {
        return getOrigin(getKey(key));
    }

    default void set(String key, Object value) {
        setOrigin(getKey(key), value);
    }

    default Boolean setIfAbsent(String key, Object value, long time) {
        return setIfAbsentOrigin(getKey(key), value, time);
    }

    default Long del(String... keys) {
        String[] redisKeys = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            redisKeys[i] = getKey(keys[i]);
        }
        return delOrigin(redisKeys);
    }

    default Boolean expire(String key, long time) {
        return expireOrigin(getKey(key), time);
    }

    default Long listRightPush(String key, Object value) {
        return listRightPushOrigin(getKey(key), value);
    }

    default Object listLeftPop(String key) {
        return listLeftPopOrigin(getKey(key));
    }
}
