/*
 * Runs the HTTP test context with both the Redis client and the lock type set to CTG, with
 * CacheTestConfig imported. It then checks three things in Redis through CtgRedisUtils: the login
 * token key, the lock keys, and the Redis level of a two-level cache. Keys carry run so repeated
 * runs do not share state.
 */
package com.renrelin.msf.user;

import com.ctg.itrdc.cache.pool.Constant;
import com.renrelin.msf.cache.CacheTestConfig;
import com.renrelin.msf.cache.CacheTestConfig.CountingService;
import com.renrelin.msf.commons.cache.CtgRedisUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.lock.LockUtils;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.TestPropertySource;

import static com.renrelin.msf.cache.CacheTestConfig.CACHE;
import static com.renrelin.msf.cache.CacheTestConfig.waitFor;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * The program in ctg cache mode: its token and its locks go through the CTG client, its multi-level cache
 * over Caffeine and Redis.
 */
@Import(CacheTestConfig.class)
@TestPropertySource(properties = {"commons.redis.type=ctg", "commons.lock.type=CTG"})
class CtgModeHttpTest extends UserHttpTestBase {

    @Autowired
    RedisUtils redis;

    @Autowired
    LockUtils lockUtils;

    @Autowired
    CountingService service;

    @Test
    void logsInAndLocksThroughTheCtgClient() {
        String token = adminToken();
        // The two test properties must select the CTG implementation of RedisUtils.
        assertThat(redis).isInstanceOf(CtgRedisUtils.class);
        assertThat(redis.hasKeyOrigin("auth_user_token_" + token)).isTrue();

        // init is called before the static tryLock and unlock calls.
        lockUtils.init();
        String key = "ctg-mode:" + run;
        assertThat(LockUtils.tryLock(key, TimeUnit.SECONDS, 0, 30)).isTrue();
        // The lock is held under Constant.DEFAULT_LOCK_PRE plus the key and is gone after unlock.
        assertThat(redis.hasKeyOrigin(Constant.DEFAULT_LOCK_PRE + key)).isTrue();
        LockUtils.unlock(key);
        assertThat(redis.hasKeyOrigin(Constant.DEFAULT_LOCK_PRE + key)).isFalse();
    }

    @Test
    void multiLevelCacheServesFromCaffeineAndRedis() throws InterruptedException {
        String id = "ctg-" + run;
        String redisKey = CACHE + "::" + id;
        // The first find computes the value with suffix -1 and writes it to Redis under CACHE::id;
        // after the Redis value is changed, the next read still returns -1, so it comes from the
        // local Caffeine level.
        assertThat(service.find(id)).isEqualTo(id + "-1");
        assertThat(redis.hasKeyOrigin(redisKey)).isTrue();
        redis.setOrigin(redisKey, "changed in redis", 60);
        assertThat(service.find(id)).isEqualTo(id + "-1");

        // Once the Redis key is deleted, find is polled until the service computes again with
        // suffix -2; the last delete leaves no key behind for later runs.
        redis.delOrigin(redisKey);
        assertThat(waitFor(() -> service.find(id).equals(id + "-2"))).isTrue();
        redis.delOrigin(redisKey);
    }
}
