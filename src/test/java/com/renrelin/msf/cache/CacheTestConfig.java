/*
 * Adds a CountingService to a test context. Its methods return the id plus a call counter, so a
 * repeated result shows a cache hit and a new number shows the method ran. The ExpiredKeys bean
 * records each key whose Redis expiry event reaches it through the listener container. waitFor
 * lets tests poll for effects that arrive later, such as expiries.
 */
package com.renrelin.msf.cache;

import com.renrelin.msf.commons.cache.AbstractRedisKeyExpirationListener;
import com.renrelin.msf.commons.cache.multi.annotation.MultiLevelCacheable;
import com.renrelin.msf.commons.cache.multi.annotation.MultiLevelEvict;
import com.renrelin.msf.commons.cache.multi.annotation.PosType;
import com.renrelin.msf.commons.core.support.CommonsCoreConfig;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

/**
 * What the cache and lock tests add to the program: the message source configuration, a service
 * with a multi-level cached method and a key-expiration listener.
 */
@TestConfiguration
@Import(CommonsCoreConfig.class)
public class CacheTestConfig {

    /**
     * Shared by find, evict and findKeptLong; the Redis key is this name, "::" and the id.
     */
    public static final String CACHE = "cache-test:counting";
    public static final String LOCAL_CACHE = "cache-test:local";

    @Bean
    public CountingService countingService() {
        return new CountingService();
    }

    @Bean
    public ExpiredKeys expiredKeys(RedisMessageListenerContainer listenerContainer) {
        return new ExpiredKeys(listenerContainer);
    }

    public static class ExpiredKeys extends AbstractRedisKeyExpirationListener {

        /**
         * A concurrent set, because handleMessage runs on the listener container's threads while
         * the tests read it.
         */
        public final Set<String> keys = ConcurrentHashMap.newKeySet();

        public ExpiredKeys(RedisMessageListenerContainer listenerContainer) {
            super(listenerContainer);
        }

        @Override
        protected void handleMessage(String key) {
            keys.add(key);
        }
    }

    public static class CountingService {

        /**
         * One counter for all methods and ids, so find("a") followed by find("b") gives "a-1" and
         * then "b-2".
         */
        private final AtomicInteger calls = new AtomicInteger();

        @MultiLevelCacheable(value = CACHE, key = "#id", ttl = 60)
        public String find(String id) {
            return id + "-" + calls.incrementAndGet();
        }

        @MultiLevelEvict(value = CACHE, key = "#id")
        public void evict(String id) {
        }

        /**
         * Kept ten times as long as find's; the value is made once go opens.
         */
        @MultiLevelCacheable(value = CACHE, key = "#id", ttl = 600, posType = PosType.REMOTE)
        public String findKeptLong(String id, CountDownLatch go) throws InterruptedException {
            // Blocks until the latch opens, so a test can make another cached call while this one
            // is still running.
            go.await();
            return id + "-" + calls.incrementAndGet();
        }

        @MultiLevelCacheable(value = LOCAL_CACHE, key = "#id", ttl = 1, posType = PosType.LOCAL)
        public String findLocal(String id) {
            return id + "-" + calls.incrementAndGet();
        }

        @MultiLevelEvict(value = LOCAL_CACHE, key = "#id", posType = PosType.LOCAL)
        public void evictLocal(String id) {
        }
    }

    /**
     * Polls for up to five seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fifty checks 100 ms apart; the check after the loop covers the last sleep.
        for (int i = 0; i < 50; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }
}
