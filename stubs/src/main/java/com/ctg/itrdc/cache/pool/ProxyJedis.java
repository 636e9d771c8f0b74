/*
 * Stand-in for the CTG cache client (com.ctg.itrdc.cache.pool), which is not served by any public
 * registry. Only the members this project calls; each command is handed on to Jedis against the
 * local Redis, the locks are SET NX PX entries under Constant.DEFAULT_LOCK_PRE + key.
 */
package com.ctg.itrdc.cache.pool;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisDataException;
import redis.clients.jedis.params.SetParams;

public class ProxyJedis implements AutoCloseable {

    private static final String UNLOCK_SCRIPT =
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";

    private static final long LOCK_RETRY_MILLIS = 50L;

    private final Jedis jedis;

    ProxyJedis(Jedis jedis) {
        this.jedis = jedis;
    }

    public String set(byte[] key, byte[] value) {
        return jedis.set(key, value);
    }

    public String setex(byte[] key, int seconds, byte[] value) {
        return jedis.setex(key, seconds, value);
    }

    public Long setnx(byte[] key, byte[] value) {
        return jedis.setnx(key, value);
    }

    public byte[] get(byte[] key) {
        return jedis.get(key);
    }

    public Long expire(byte[] key, int seconds) {
        return jedis.expire(key, seconds);
    }

    public Long expireAt(byte[] key, long unixTime) {
        return jedis.expireAt(key, unixTime);
    }

    public Boolean exists(byte[] key) {
        return jedis.exists(key);
    }

    public Long del(byte[]... keys) {
        return jedis.del(keys);
    }

    public Long del(String key) {
        return jedis.del(key);
    }

    public Long incr(byte[] key) {
        return jedis.incr(key);
    }

    public Long incrBy(byte[] key, long increment) {
        return jedis.incrBy(key, increment);
    }

    public Long hset(byte[] key, byte[] field, byte[] value) {
        return jedis.hset(key, field, value);
    }

    public byte[] hget(byte[] key, byte[] field) {
        return jedis.hget(key, field);
    }

    public Long hdel(byte[] key, byte[]... fields) {
        return jedis.hdel(key, fields);
    }

    public Set<byte[]> hkeys(byte[] key) {
        return jedis.hkeys(key);
    }

    public Map<byte[], byte[]> hgetAll(byte[] key) {
        return jedis.hgetAll(key);
    }

    public Long lpush(byte[] key, byte[]... values) {
        return jedis.lpush(key, values);
    }

    public Long rpush(byte[] key, byte[]... values) {
        return jedis.rpush(key, values);
    }

    public byte[] lpop(byte[] key) {
        return jedis.lpop(key);
    }

    public byte[] rpop(byte[] key) {
        return jedis.rpop(key);
    }

    /**
     * Waits until the lock is taken; it lapses after leaseMillis.
     */
    public void lock(String key, String value, long leaseMillis) {
        while (!tryAcquire(key, value, leaseMillis)) {
            pause();
        }
    }

    /**
     * Waits at most waitMillis (0: one attempt); throws JedisDataException when the lock stays taken.
     */
    public void lock(String key, String value, long leaseMillis, long waitMillis) {
        long deadline = System.currentTimeMillis() + waitMillis;
        while (!tryAcquire(key, value, leaseMillis)) {
            if (System.currentTimeMillis() >= deadline) {
                throw new JedisDataException("lock " + key + " is held");
            }
            pause();
        }
    }

    /**
     * Releases the lock only when it is still held with this value.
     */
    public void unlock(String key, String value) {
        jedis.eval(UNLOCK_SCRIPT, Collections.singletonList(Constant.DEFAULT_LOCK_PRE + key),
                Collections.singletonList(value));
    }

    private boolean tryAcquire(String key, String value, long leaseMillis) {
        return "OK".equals(jedis.set(Constant.DEFAULT_LOCK_PRE + key, value, SetParams.setParams().nx().px(leaseMillis)));
    }

    private void pause() {
        try {
            Thread.sleep(LOCK_RETRY_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new JedisDataException("interrupted while waiting for a lock");
        }
    }

    @Override
    public void close() {
        jedis.close();
    }
}
