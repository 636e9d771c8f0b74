/*
 * Checks the two-level cache through CountingService in the full application context. The local
 * copy serves repeated calls, and Redis holds the shared copy under the cache name and the id. An
 * evict or a Redis expiry makes the method run again. Each test uses random ids so runs do not
 * share keys, and the first two remove their Redis keys at the end.
 */
package com.renrelin.msf.cache;

import static com.renrelin.msf.cache.CacheTestConfig.CACHE;
import static com.renrelin.msf.cache.CacheTestConfig.waitFor;
import static org.assertj.core.api.Assertions.assertThat;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.cache.CacheTestConfig.CountingService;
import com.renrelin.msf.commons.cache.RedisUtils;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = {UserServiceApplication.class, CacheTestConfig.class})
class MultiLevelCacheTest {

    @Autowired
    private CountingService service;

    @Autowired
    private RedisUtils redisUtils;

    @Test
    void servedLocallyAndRefreshedAfterEvictAndAfterTheRedisKeyExpires() throws InterruptedException {
        String id = UUID.randomUUID().toString();
        String redisKey = CACHE + "::" + id;
        // The first call runs the method, with counter 1, and the result is stored in Redis.
        assertThat(service.find(id)).isEqualTo(id + "-1");
        assertThat(redisUtils.hasKeyOrigin(redisKey)).isTrue();

        // A changed Redis value is not seen while the local copy lives.
        redisUtils.setOrigin(redisKey, "changed in redis", 60);
        assertThat(service.find(id)).isEqualTo(id + "-1");

        // The evict removes the Redis key as well, so the next find runs the method again and
        // returns "-2".
        service.evict(id);
        assertThat(redisUtils.hasKeyOrigin(redisKey)).isFalse();
        assertThat(service.find(id)).isEqualTo(id + "-2");

        // The key now expires after one second; once its expiry arrives, the local copy is gone
        // too and find runs again, returning "-3".
        redisUtils.expireOrigin(redisKey, 1);
        // Reading the key lets Redis expire it at once and send the expired event.
        assertThat(waitFor(() -> !redisUtils.hasKeyOrigin(redisKey) && service.find(id).equals(id + "-3"))).isTrue();
        redisUtils.delOrigin(redisKey);
    }

    @Test
    void aCallWithAnotherTtlMeanwhileLeavesTheRedisTtlOfThisCall() throws Exception {
        String id = UUID.randomUUID().toString();
        CountDownLatch go = new CountDownLatch(1);
        CompletableFuture<String> keptLong = CompletableFuture.supplyAsync(() -> {
            try {
                return service.findKeptLong(id, go);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        // The pause gives findKeptLong time to start and block on the latch before find, with its
        // 60-second ttl, runs.
        Thread.sleep(300);
        String other = UUID.randomUUID().toString();
        service.find(other);
        go.countDown();
        keptLong.get(10, TimeUnit.SECONDS);
        // A TTL above 60 shows that findKeptLong's own 600 was applied, not the ttl of the find
        // call made in the meantime.
        assertThat(redisUtils.getExpireOrigin(CACHE + "::" + id)).isGreaterThan(60L);
        redisUtils.delOrigin(CACHE + "::" + id);
        redisUtils.delOrigin(CACHE + "::" + other);
    }

    @Test
    void anEvictBeforeTheFirstCallLeavesTheLocalTtlInForce() throws InterruptedException {
        String id = UUID.randomUUID().toString();
        // The evict comes before any value exists for the id.
        service.evictLocal(id);
        String first = service.findLocal(id);
        assertThat(service.findLocal(id)).isEqualTo(first);
        // Within five seconds the one-second local ttl runs out and the method runs again.
        assertThat(waitFor(() -> !service.findLocal(id).equals(first))).isTrue();
    }
}
