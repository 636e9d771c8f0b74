/*
 * Implements the LockFactory calls on Redisson, and each method looks the lock up by key with
 * getLock, so separate calls for the same key act on one distributed lock. The lock methods block
 * until the lock is taken, while tryLock gives up after waitTime.
 */
package com.renrelin.msf.commons.lock.redisson;

import com.renrelin.msf.commons.lock.LockFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;

/**
 * Locks are Redisson's RLock, held by the thread that took them. A bare leaseTime is in
 * milliseconds, as in CtgFactory.
 */
public class RedissonFactory implements LockFactory {

    private final RedissonClient redissonClient;

    public RedissonFactory(RedissonClient redissonClient) {
        this.redissonClient = redissonClient;
    }

    @Override
    public Lock lock(String lockKey) {
        RLock lock = redissonClient.getLock(lockKey);
        lock.lock();
        return lock;
    }

    @Override
    public Lock lock(String lockKey, long leaseTime) {
        // A leaseTime without a unit is read as milliseconds, e.g. 5000 holds the lock for five
        // seconds unless it is released earlier.
        return lock(lockKey, TimeUnit.MILLISECONDS, leaseTime);
    }

    @Override
    public Lock lock(String lockKey, TimeUnit unit, long leaseTime) {
        RLock lock = redissonClient.getLock(lockKey);
        lock.lock(leaseTime, unit);
        return lock;
    }

    @Override
    public boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime) {
        try {
            return redissonClient.getLock(lockKey).tryLock(waitTime, leaseTime, unit);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers further up still see the interruption,
            // and the lock is reported as not taken.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public void unlock(String lockKey) {
        // A fresh handle for the same key releases the lock, but only on the thread that took it,
        // since Redisson rejects an unlock from any other thread.
        redissonClient.getLock(lockKey).unlock();
    }

    @Override
    public void unlock(Lock lock) {
        lock.unlock();
    }
}
