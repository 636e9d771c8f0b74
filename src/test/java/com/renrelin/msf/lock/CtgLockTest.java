package com.renrelin.msf.lock;

import com.renrelin.msf.cache.CtgTestContext;
import com.renrelin.msf.commons.lock.LockUtils;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The CTG client's lock factory (commons.lock.type=CTG).
 */
@SpringBootTest(classes = CtgTestContext.class, properties = {"commons.redis.type=ctg", "commons.lock.type=CTG"})
class CtgLockTest extends LockUtilsJobs {

    @Test
    void anUnlockByKeyAfterTheLeaseLapsedLeavesTheNextHoldersLock() throws Exception {
        String key = "lock-test:" + UUID.randomUUID();
        ExecutorService first = Executors.newSingleThreadExecutor();
        try {
            assertThat(first.submit(() -> LockUtils.tryLock(key, TimeUnit.MILLISECONDS, 0, 300)).get()).isTrue();
            Thread.sleep(500);
            assertThat(LockUtils.tryLock(key, TimeUnit.MILLISECONDS, 0, 30_000)).isTrue();
            first.submit(() -> LockUtils.unlock(key)).get();
            assertThat(first.submit(() -> LockUtils.tryLock(key, TimeUnit.MILLISECONDS, 0, 30_000)).get()).isFalse();
            LockUtils.unlock(key);
        } finally {
            first.shutdown();
        }
    }
}
