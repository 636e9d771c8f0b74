package com.renrelin.msf.commons.lock.ctg;

import com.ctg.itrdc.cache.pool.CtgJedisPool;
import com.renrelin.msf.commons.lock.LockFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

public class CtgFactory implements LockFactory {
    private final CtgJedisPool ctgJedisPool;
    /**
     * The locks taken through this factory, by key and holding thread, for unlock(String).
     */
    private final Map<String, CtgLock> heldLocks = new ConcurrentHashMap<>();

    public CtgFactory(CtgJedisPool ctgJedisPool) {
        this.ctgJedisPool = ctgJedisPool;
    }

    @Override
    public Lock lock(String lockKey) {
        CtgLock lock = new CtgLock(ctgJedisPool, lockKey);
        lock.lock();
        heldLocks.put(holder(lockKey), lock);
        return lock;
    }

    /**
     * leaseTime is in milliseconds; the TimeUnit overload converts to this unit, e.g. SECONDS and
     * 30 give 30000.
     */
    @Override
    public Lock lock(String lockKey, long leaseTime) {
        CtgLock lock = new CtgLock(ctgJedisPool, lockKey, leaseTime);
        lock.lock();
        heldLocks.put(holder(lockKey), lock);
        return lock;
    }

    @Override
    public Lock lock(String lockKey, TimeUnit unit, long leaseTime) {
        CtgLock lock = new CtgLock(ctgJedisPool, lockKey, unit.toMillis(leaseTime));
        lock.lock();
        heldLocks.put(holder(lockKey), lock);
        return lock;
    }

    @Override
    public boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime) {
        // The lock object is not returned: a lock taken here is released through unlock(String)
        // in the same thread.
        CtgLock lock = new CtgLock(ctgJedisPool, lockKey, unit.toMillis(leaseTime));
        boolean locked = lock.tryLock(waitTime, unit);
        if (locked) {
            heldLocks.put(holder(lockKey), lock);
        }
        return locked;
    }

    @Override
    public void unlock(String lockKey) {
        // Releases the lock this thread took here, and only while its value holds the key, so a
        // lock another caller took after this one's lease lapsed stays.
        CtgLock lock = heldLocks.remove(holder(lockKey));
        if (lock != null) {
            lock.unlock();
        }
    }

    @Override
    public void unlock(Lock lock) {
        heldLocks.values().remove(lock);
        lock.unlock();
    }

    private static String holder(String lockKey) {
        return lockKey + "@" + Thread.currentThread().getId();
    }

}
