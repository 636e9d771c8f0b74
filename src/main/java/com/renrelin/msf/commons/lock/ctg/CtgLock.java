/*
 * Implements the java.util.concurrent Lock interface over a key held through a CtgJedisPool. Each
 * call borrows a pooled ProxyJedis and closes it by try-with-resources. Each instance fixes its
 * key, a random owner value and a lease in milliseconds when it is built. The lock calls send all
 * three, while unlock sends only the key and value. lock and unlock wrap any failure in
 * CtgRedisException, but both tryLock forms return false instead.
 */
package com.renrelin.msf.commons.lock.ctg;

import com.ctg.itrdc.cache.pool.CtgJedisPool;
import com.ctg.itrdc.cache.pool.ProxyJedis;
import com.renrelin.msf.commons.cache.CtgRedisException;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.exceptions.JedisDataException;

public class CtgLock implements Lock {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final CtgJedisPool ctgJedisPool;
    private final String lockKey;
    private final String lockValue;
    private final Long leaseTime;

    public CtgLock(CtgJedisPool ctgJedisPool, String lockKey) {
        this(ctgJedisPool, lockKey, null);
    }

    public CtgLock(CtgJedisPool ctgJedisPool, String lockKey, Long leaseTime) {
        this.ctgJedisPool = ctgJedisPool;
        this.lockKey = lockKey;
        // lease defaults to one hour, in milliseconds
        this.leaseTime = leaseTime == null ? 60 * 60 * 1000 : leaseTime;

        // A fresh UUID per instance means a separate CtgLock on the same key sends a different
        // value to unlock.
        this.lockValue = UUID.randomUUID().toString();
    }

    @Override
    public void lock() {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            jedis.lock(lockKey, lockValue, leaseTime);
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public void lockInterruptibly() throws InterruptedException {
        // Delegates to lock() without checking the thread's interrupt status, so no
        // InterruptedException comes from here.
        lock();
    }

    @Override
    public boolean tryLock() {
        try(ProxyJedis jedis = ctgJedisPool.getResource()) {
            // A wait of 0 ms makes this a single attempt, and a JedisDataException is reported as
            // not acquired.
            jedis.lock(lockKey, lockValue, leaseTime, 0);
            return true;
        } catch (JedisDataException e) {
            return false;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

    @Override
    public boolean tryLock(long time, @Nonnull TimeUnit unit) {
        try(ProxyJedis jedis = ctgJedisPool.getResource()) {
            // The wait is converted to milliseconds, for example 2 SECONDS becomes 2000, while the
            // lease stays as set in the constructor.
            jedis.lock(lockKey, lockValue, leaseTime, unit.toMillis(time));
            return true;
        } catch (JedisDataException e) {
            return false;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void unlock() {
        try(ProxyJedis jedis = ctgJedisPool.getResource()) {
            jedis.unlock(lockKey, lockValue);
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Condition newCondition() {
        throw new UnsupportedOperationException();
    }
}
