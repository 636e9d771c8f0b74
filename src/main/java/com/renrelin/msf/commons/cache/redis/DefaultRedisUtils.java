/*
 * Implements the RedisUtils operations over a RedisTemplate: value, hash and list commands, atomic
 * counters, expiry queries and per-thread locks. Methods ending in Origin use the key as given,
 * while the others first pass it through getKey or generateLockKey. Reads that allow the local
 * cache keep a process-local Caffeine copy of each value. As a keyspace listener, the class
 * subscribes to each cached key's notification channel so that doHandleMessage can drop that copy
 * when Redis reports a change. Reader threads and the listener thread share the local cache,
 * initializedKeys and listeningTopic, which are updated inside blocks synchronized on the two
 * sets.
 */
package com.renrelin.msf.commons.cache.redis;

import com.renrelin.msf.commons.cache.RedisUtils;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.data.redis.connection.Message;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.data.redis.listener.KeyspaceEventMessageListener;
import org.springframework.data.redis.listener.PatternTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.Topic;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.data.redis.support.atomic.RedisAtomicLong;

public class DefaultRedisUtils extends KeyspaceEventMessageListener implements RedisUtils {

    private final RedisTemplate<String, Object> redisTemplate;
    private final Environment env;
    private final static Logger logger = LoggerFactory.getLogger(DefaultRedisUtils.class);
    /**
     * Keys already read once through the local-cache path, so a later cache miss means Redis held
     * no value rather than that the key was never fetched.
     */
    private final Set<String> initializedKeys = new HashSet<>();
    /**
     * Built with no size or time limit, so entries leave only through invalidate in
     * doHandleMessage.
     */
    private final Cache<String, Object> localCache;
    /**
     * Keys whose keyspace channel this instance is subscribed to, so that each key is subscribed
     * at most once.
     */
    private final Set<String> listeningTopic = new HashSet<>();
    private final RedisMessageListenerContainer listenerContainer;
    /**
     * This instance's part of the lock values; with the thread's id it names the lock's holder.
     */
    private final String lockOwner = UUID.randomUUID().toString();
    /**
     * The compare and the delete run in one server-side script, so no other client can take the
     * lock between the check and the delete.
     */
    private static final RedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

    public DefaultRedisUtils(RedisMessageListenerContainer listenerContainer, RedisTemplate<String, Object> redisTemplate,
                             Environment env, String keyspaceNotificationsConfigParameter) {
        // The base class is given the container that this instance later adds and removes its
        // per-key subscriptions on.
        super(listenerContainer);
        setKeyspaceNotificationsConfigParameter(keyspaceNotificationsConfigParameter);
        this.listenerContainer = listenerContainer;
        this.redisTemplate = redisTemplate;
        this.env = env;
        this.localCache = Caffeine.newBuilder().build();
    }

    @Override
    public Object getOrigin(String key) {
        return getOrigin(key, false);
    }

    @Override
    public Object getOrigin(String key, boolean allowLocalCache) {
        if(StringUtils.isBlank(key)){
            return null;
        }

        if(allowLocalCache){
            Object value = localCache.getIfPresent(key);

            if(value == null && !initializedKeys.contains(key)){
                // 第一次获取，本地缓存中没有
                addListenKey(key);
                value = redisTemplate.opsForValue().get(key);

                synchronized (initializedKeys){
                    if(value != null){
                        localCache.put(key, value);
                    }
                    initializedKeys.add(key);
                }
            }

            return value;
        }else{
            return redisTemplate.opsForValue().get(key);
        }
    }

    @Override
    public long generate(String key) {
        // On an absent key the counter starts at 0, so the first call returns 1.
        RedisAtomicLong counter = new RedisAtomicLong(getKey(key),redisTemplate.getConnectionFactory());
        return counter.incrementAndGet();
    }

    @Override
    public long generate(String key, Date expireTime) {
        RedisAtomicLong counter = new RedisAtomicLong(getKey(key),redisTemplate.getConnectionFactory());
        // 时间参数是一个时间戳，在这个时间等于或之后，到期即过期（立即过期）。
        counter.expireAt(expireTime);
        return counter.incrementAndGet();
    }

    @Override
    public long generate(String key, int increment) {
        RedisAtomicLong counter = new RedisAtomicLong(getKey(key),redisTemplate.getConnectionFactory());
        // For example, a stored 5 with increment 3 returns 8; a negative increment counts down.
        return counter.addAndGet(increment);
    }

    @Override
    public long generate(String key, int increment, Date expireTime) {
        RedisAtomicLong counter = new RedisAtomicLong(getKey(key),redisTemplate.getConnectionFactory());
        counter.expireAt(expireTime);
        return counter.addAndGet(increment);
    }

    @Override
    public void setOrigin(String key, Object value) {
        if(null != key) {
            redisTemplate.opsForValue().set(key, value);
        }
    }

    @Override
    public void setOrigin(String key, Object value, long time){
        if(null != key) {
            setOrigin(key, value);
            if (time > 0) {
                redisTemplate.expire(key, time, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public Boolean setIfAbsentOrigin(String key, Object value) {
        if(null != key) {
            return redisTemplate.opsForValue().setIfAbsent(key, value);
        }else{
            return false;
        }
    }

    @Override
    public Boolean setIfAbsentOrigin(String key, Object value, long time){
        if(null != key) {
            // Value and TTL are set in one SET NX EX command, so the key never exists without its
            // expiry.
            return redisTemplate.opsForValue().setIfAbsent(key, value, time, TimeUnit.SECONDS);
        }else{
            return false;
        }
    }

    @Override
    public Boolean setIfPresentOrigin(String key, Object value) {
        if(null != key) {
            return redisTemplate.opsForValue().setIfPresent(key, value);
        }else{
            return false;
        }
    }

    @Override
    public Boolean setIfPresentOrigin(String key, Object value, long time){
        if(null != key) {
            return redisTemplate.opsForValue().setIfPresent(key, value, time, TimeUnit.SECONDS);
        }else{
            return false;
        }
    }

    @Override
    public Long delOrigin(String... key) {
        if (key != null && key.length > 0) {
            List<String> delKeys = new ArrayList<>();
            for (String k : key) {
                if(StringUtils.isNotBlank(k)) {
                    delKeys.add(k);
                }
            }

            return redisTemplate.delete(delKeys);
        }
        return 0L;
    }

    @Override
    public Long getExpire(String key) {
        // Redis answers -1 for a key with no expiry and -2 for a missing key; without a unit the
        // value is in seconds.
        return redisTemplate.getExpire(getKey(key));
    }

    @Override
    public Long getExpireOrigin(String key) {
        return redisTemplate.getExpire(key);
    }

    @Override
    public Long getExpire(String key, TimeUnit timeUnit) {
        return redisTemplate.getExpire(getKey(key), timeUnit);
    }

    @Override
    public Long getExpireOrigin(String key, TimeUnit timeUnit) {
        return redisTemplate.getExpire(key, timeUnit);
    }

    @Override
    public void putHashOrigin(String key, Object hashKey, Object value) {
        if(null != key) {
            redisTemplate.opsForHash().put(key, hashKey, value);
        }
    }

    @Override
    public Object getHashOrigin(String key, Object hashKey) {
        return null != key?redisTemplate.opsForHash().get(key, hashKey): null;
    }

    @Override
    public void delHashOrigin(String key, Object... hashKeys) {
        if(StringUtils.isNotBlank(key)) {
            redisTemplate.opsForHash().delete(key, hashKeys);
        }
    }

    @Override
    public Set<Object> hashKeysOrigin(String key) {
        return null != key?redisTemplate.opsForHash().keys(key):Collections.emptySet();
    }

    @Override
    public Map<Object, Object> entriesHashOrigin(String key) {
        return null != key?redisTemplate.opsForHash().entries(key):Collections.emptyMap();
    }

    @Override
    public Long listLeftPushOrigin(String key, Object value) {
        return redisTemplate.opsForList().leftPush(key, value);
    }

    @Override
    public Long listRightPushOrigin(String key, Object value) {
        return redisTemplate.opsForList().rightPush(key, value);
    }

    @Override
    public Object listLeftPopOrigin(String key) {
        return redisTemplate.opsForList().leftPop(key);
    }

    @Override
    public Object listRightPopOrigin(String key) {
        return redisTemplate.opsForList().rightPop(key);
    }

    @Override
    public Boolean expireOrigin(String key, long time) {
        // A non-positive time returns false and leaves the key as it is.
        if(time > 0){
            return redisTemplate.expire(key, time, TimeUnit.SECONDS);
        }
        return false;
    }

    @Override
    public boolean lock(String key, long time){
        return lockOrigin(generateLockKey(key), time);
    }

    @Override
    public void unlock(String key){
        unlockOrigin(generateLockKey(key));
    }

    @Override
    public boolean lockOrigin(String key, long time){
        if(StringUtils.isNotBlank(key)){
            // Boolean.TRUE.equals turns a null reply into false. Because the key already exists, a
            // second call from the holding thread also fails, so the lock is not reentrant. The
            // time is in seconds, after which Redis drops the lock on its own.
            return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, lockValue(), time, TimeUnit.SECONDS));
        }
        return false;
    }

    @Override
    public void unlockOrigin(String key){
        if(StringUtils.isNotBlank(key)){
            logger.debug("release RedisLock[{}].", key);
            // Deleted only while it holds this thread's value.
            redisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(key), lockValue());
        }
    }

    private String lockValue() {
        // For example, "<uuid>:42" for thread 42, which tells apart both instances and threads
        // within one instance.
        return lockOwner + ":" + Thread.currentThread().getId();
    }

    @Override
    public Boolean hasKey(String key){
        return redisTemplate.hasKey(getKey(key));
    }

    @Override
    public Boolean hasKeyOrigin(String key){
        return redisTemplate.hasKey(key);
    }

    @Override
    public Environment getEnvironment() {
        return env;
    }

    @Override
    public RedisSerializer<?> getValueSerializer() {
        return redisTemplate.getValueSerializer();
    }

    @Override
    protected void doHandleMessage(Message message){
        // A channel such as "__keyspace@0__:foo" yields "foo" after the text following "__:", so
        // index + 3 skips that marker.
        String key = new String(message.getChannel(), StandardCharsets.UTF_8);
        int index = key.indexOf("__:");
        if(index > -1){
            // keyspace notifications carry the event name in the message body
            String operator = new String(message.getBody(), StandardCharsets.UTF_8);
            key = key.substring(index + 3);
            // Any event, such as set, expired or del, invalidates the local copy and the
            // initialized mark, so the next local-cache read refetches from Redis.
            synchronized (initializedKeys){
                initializedKeys.remove(key);
                localCache.invalidate(key);
                // 只有在已经缓存的key被删除的情况下，才取消监听
                if(operator.startsWith("del") ){
                    synchronized (listeningTopic){
                        // A del ends the subscription and removes the key from listeningTopic, so
                        // a later local-cache read subscribes again through addListenKey.
                        listenerContainer.removeMessageListener(this, new PatternTopic("__keyspace@*:"+key));
                        listeningTopic.remove(key);
                    }
                }
            }
        }
    }

    @Override
    protected void doRegister(RedisMessageListenerContainer container){

    }

    protected void addListenKey(String key){
        // The unsynchronized check skips the lock for keys already subscribed; the check is
        // repeated inside the lock so that two threads do not both add the same topic.
        if(!listeningTopic.contains(key)){
            synchronized (listeningTopic){
                if(!listeningTopic.contains(key)){
                    Topic topic = new PatternTopic("__keyspace@*:"+key);
                    listenerContainer.addMessageListener(this, topic);
                    listeningTopic.add(key);
                }
            }
        }
    }
}
