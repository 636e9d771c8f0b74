/*
 * Each subclass supplies its RedisUtils through redisUtils(), and JUnit runs all the inherited
 * tests against it. Every test works on its own UUID key, which deleteKey removes afterwards. The
 * tests use the Origin methods together with generate, lock and unlock.
 */
package com.renrelin.msf.cache;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;

import com.renrelin.msf.commons.cache.RedisUtils;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The RedisUtils jobs, run against each implementation.
 */
abstract class RedisUtilsJobs {

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh key.
     */
    private final String key = "cache-test:" + UUID.randomUUID();

    protected abstract RedisUtils redisUtils();

    @AfterEach
    void deleteKey() {
        redisUtils().delOrigin(key);
    }

    @Test
    void valuesAreSetReplacedAndDeleted() {
        RedisUtils redis = redisUtils();
        redis.setOrigin(key, "one");
        assertThat(redis.getOrigin(key)).isEqualTo("one");
        // setIfAbsent refuses because the key exists. For the same reason, setIfPresent then
        // succeeds.
        assertThat(redis.setIfAbsentOrigin(key, "two")).isFalse();
        assertThat(redis.setIfPresentOrigin(key, "two")).isTrue();
        assertThat(redis.getOrigin(key)).isEqualTo("two");
        assertThat(redis.delOrigin(key)).isEqualTo(1L);
        assertThat(redis.hasKeyOrigin(key)).isFalse();
        // After the delete, setIfPresent has nothing to replace and returns false.
        assertThat(redis.setIfPresentOrigin(key, "three")).isFalse();
    }

    @Test
    void hashFieldsArePutReadListedAndDeleted() {
        RedisUtils redis = redisUtils();
        redis.putHashOrigin(key, "a", "1");
        redis.putHashOrigin(key, "b", 2);
        assertThat((Object) redis.getHashOrigin(key, "a")).isEqualTo("1");
        assertThat(redis.hashKeysOrigin(key)).containsExactlyInAnyOrder("a", "b");
        redis.delHashOrigin(key, "a");
        // Field b was stored as the Integer 2 and comes back as 2, so the value keeps its type
        // through Redis.
        assertThat(redis.entriesHashOrigin(key)).containsOnly(entry("b", 2));
    }

    @Test
    void listsArePushedAndPoppedAtBothEnds() {
        RedisUtils redis = redisUtils();
        redis.listRightPushOrigin(key, "a");
        redis.listRightPushOrigin(key, "b");
        redis.listLeftPushOrigin(key, "z");
        // The pushes leave z, a, b from left to right. The pops therefore return z from the left,
        // b from the right, then a, and finally null once the list is empty.
        assertThat(redis.listLeftPopOrigin(key)).isEqualTo("z");
        assertThat(redis.listRightPopOrigin(key)).isEqualTo("b");
        assertThat(redis.listLeftPopOrigin(key)).isEqualTo("a");
        assertThat(redis.listLeftPopOrigin(key)).isNull();
    }

    @Test
    void countersStartAtOneAndAddIncrements() {
        Date expireTime = new Date(System.currentTimeMillis() + 60_000);
        // The first generate on a new key returns 1. The call with 5 adds to it, giving 1 + 5 = 6.
        assertThat(redisUtils().generate(key, expireTime)).isEqualTo(1L);
        assertThat(redisUtils().generate(key, 5, expireTime)).isEqualTo(6L);
    }

    @Test
    void aLockIsRefusedUntilItsHolderUnlocks() throws Exception {
        RedisUtils redis = redisUtils();
        assertThat(redis.lock(key, 30)).isTrue();
        assertThat(redis.lock(key, 30)).isFalse();
        redis.unlock(key);
        assertThat(redis.lock(key, 30)).isTrue();
        redis.unlock(key);

        // another caller's unlock leaves the holder's lock in place
        ExecutorService holder = Executors.newSingleThreadExecutor();
        try {
            assertThat(holder.submit(() -> redis.lock(key, 30)).get()).isTrue();
            redis.unlock(key);
            // The lock was taken on the holder thread, so this thread's unlock does not release it
            // and the next lock is refused.
            assertThat(redis.lock(key, 30)).isFalse();
            holder.submit(() -> redis.unlock(key)).get();
            assertThat(redis.lock(key, 30)).isTrue();
            redis.unlock(key);
        } finally {
            holder.shutdown();
        }
    }

    @Test
    void keysExpire() throws InterruptedException {
        RedisUtils redis = redisUtils();
        redis.setOrigin(key, "v", 1);
        redis.setOrigin(key + ":2", "v");
        assertThat(redis.expireOrigin(key + ":2", 1)).isTrue();
        assertThat(redis.hasKeyOrigin(key)).isTrue();
        // Sleeping 1.5 seconds goes past the one-second lifetime of both keys.
        Thread.sleep(1500);
        assertThat(redis.hasKeyOrigin(key)).isFalse();
        assertThat(redis.hasKeyOrigin(key + ":2")).isFalse();
    }
}
