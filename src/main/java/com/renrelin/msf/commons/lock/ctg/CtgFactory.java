package com.renrelin.msf.commons.lock.ctg;

import com.ctg.itrdc.cache.pool.Constant;
import com.ctg.itrdc.cache.pool.CtgJedisPool;
import com.ctg.itrdc.cache.pool.ProxyJedis;
import com.renrelin.msf.commons.cache.CtgRedisException;
import com.renrelin.msf.commons.lock.LockFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

public class CtgFactory implements LockFactory {
    private final CtgJedisPool ctgJedisPool;

    public CtgFactory(CtgJedisPool ctgJedisPool) {
        this.ctgJedisPool = ctgJedisPool;
    }

    @Override
    public Lock lock(String lockKey) {
        CtgLock lock = new CtgLock(ctgJedisPool, lockKey);
        lock.lock();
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
        return lock;
    }

    @Override
    public Lock lock(String lockKey, TimeUnit unit, long leaseTime) {
        CtgLock lock = new CtgLock(ctgJedisPool, lockKey, unit.toMillis(leaseTime));
        lock.lock();
        return lock;
    }

    @Override
    public boolean tryLock(String lockKey, TimeUnit unit, long waitTime, long leaseTime) {
        // The lock object is dropped, so a lock taken here can only be released through
        // unlock(String).
        CtgLock lock = new CtgLock(ctgJedisPool, lockKey, unit.toMillis(leaseTime));
        return lock.tryLock(waitTime, unit);
    }

    @Override
    public void unlock(String lockKey) {
        // Deletes the lock's entry without comparing values, ending the lease of whichever lock holds it.
        try(ProxyJedis jedis = ctgJedisPool.getResource()) {
            jedis.del(Constant.DEFAULT_LOCK_PRE + lockKey);
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public void unlock(Lock lock) {
        lock.unlock();
    }

}
