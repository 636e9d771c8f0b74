/*
 * Contract for named locks: the lock overloads return a Lock, tryLock reports whether the lock was
 * obtained, and unlock accepts either the key or the returned Lock.
 */
package com.renrelin.msf.commons.lock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

public interface LockFactory {
    Lock lock(String lockKey);

    Lock lock(String lockKey, long leaseTime);

    Lock lock(String lockKey, TimeUnit unit, long leaseTime);

    boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime);

    void unlock(String lockKey);

    void unlock(Lock lock);
}
