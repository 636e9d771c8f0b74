/*
 * Builds a RedissonConfig outside Spring and puts sentinel-mode Redis settings into its private
 * fields. It first checks the sentinel addresses that config() derives from them. It then changes
 * the codec to a class name that does not exist and checks that the same config() call fails.
 */
package com.renrelin.msf.lock;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.cache.CacheTestConfig;
import com.renrelin.msf.commons.cache.RedisProperties;
import com.renrelin.msf.commons.lock.redisson.RedissonConfig;
import com.renrelin.msf.commons.lock.redisson.RedissonProperties;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * The program's lock factory (commons.lock.type unset: Redisson).
 */
@SpringBootTest(classes = {UserServiceApplication.class, CacheTestConfig.class})
class RedissonLockTest extends LockUtilsJobs {

    @Test
    void sentinelModeTakesTheRedisNodesAndABadSettingStopsTheConfig() throws Exception {
        RedisProperties redisProperties = new RedisProperties();
        redisProperties.setSentinel(true);
        redisProperties.setSentinelMaster("master");
        redisProperties.setNodes(Collections.singletonList("127.0.0.1:26379"));
        RedissonProperties redissonProperties = new RedissonProperties();
        // A cluster address is set on the Redisson side as well, so the assertion below shows the
        // sentinel address is taken from the Redis nodes.
        redissonProperties.getClusterServersConfig().setNodeAddresses(Collections.singletonList("127.0.0.1:7000"));
        RedissonConfig redissonConfig = new RedissonConfig();
        // Nothing injects these fields because the object is created with new, so they are set by
        // reflection.
        ReflectionTestUtils.setField(redissonConfig, "redisProperties", redisProperties);
        ReflectionTestUtils.setField(redissonConfig, "redissonProperties", redissonProperties);

        assertThat(redissonConfig.config().useSentinelServers().getSentinelAddresses()).containsExactly("redis://127.0.0.1:26379");

        // config() is called again on the same object, so only the codec differs from the
        // successful run above.
        redissonProperties.setCodec("no.such.Codec");
        assertThatThrownBy(redissonConfig::config).isInstanceOf(IllegalStateException.class)
                .hasCauseInstanceOf(ClassNotFoundException.class);
    }
}
