/*
 * Static facade over the LockFactory bean: once Spring injects the factory and runs init, each
 * static method passes its arguments unchanged to that factory and returns its result.
 */
package com.renrelin.msf.commons.lock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LockUtils {
    @Autowired
    private LockFactory lockFactory;
    /**
     * Shared by all static methods; it stays null until init runs, so a static call made earlier
     * throws NullPointerException.
     */
    private static LockUtils lockUtils;

    @PostConstruct
    public void init() {
        // Runs after field injection, so lockFactory is already set when this instance becomes
        // reachable from the static methods.
        lockUtils = this;
    }

    /**
     * 获取锁
     */
    public static Lock lock(String lockKey){
        return lockUtils.lockFactory.lock(lockKey);
    }

    /**
     * 获取锁
     */
    public static Lock lock(String lockKey, long leaseTime){
        return lockUtils.lockFactory.lock(lockKey, leaseTime);
    }

    public static Lock lock(String lockKey, TimeUnit unit, long leaseTime){
        return lockUtils.lockFactory.lock(lockKey, unit, leaseTime);
    }

    /**
     * 尝试获取锁
     * @param unit 时间单位
     * @param waitTime 最多等待时间
     * @param leaseTime 上锁后自动释放锁时间
     * @return true-获取锁成功; false-获取锁失败
     */
    public static boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime){
        return lockUtils.lockFactory.tryLock(lockKey, unit, waitTime, leaseTime);
    }

    /**
     * 释放锁
     */
    public static void unlock(String lockKey){
        lockUtils.lockFactory.unlock(lockKey);
    }

    /**
     * 释放锁
     */
    public static void unlock(Lock lock){
        // Releases through the Lock object that a lock call returned, rather than looking the lock
        // up by its key.
        lockUtils.lockFactory.unlock(lock);
    }
}
