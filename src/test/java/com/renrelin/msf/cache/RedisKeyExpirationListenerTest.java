/*
 * Starts the program with CacheTestConfig and checks that a key set with a one-second lifetime is
 * both gone from Redis and listed in the keys of the ExpiredKeys bean.
 */
package com.renrelin.msf.cache;

import static com.renrelin.msf.cache.CacheTestConfig.waitFor;
import static org.assertj.core.api.Assertions.assertThat;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.cache.CacheTestConfig.ExpiredKeys;
import com.renrelin.msf.commons.cache.RedisUtils;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = {UserServiceApplication.class, CacheTestConfig.class})
class RedisKeyExpirationListenerTest {

    @Autowired
    private ExpiredKeys expiredKeys;

    @Autowired
    private RedisUtils redisUtils;

    @Test
    void anExpiredKeyReachesHandleMessage() throws InterruptedException {
        String key = "cache-test:" + UUID.randomUUID();
        redisUtils.setOrigin(key, "v", 1);
        // Both conditions must hold within one waitFor check. Because the key carries a random
        // UUID, a key left over from an earlier run cannot match.
        assertThat(waitFor(() -> !redisUtils.hasKeyOrigin(key) && expiredKeys.keys.contains(key))).isTrue();
    }
}
