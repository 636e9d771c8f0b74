/*
 * Runs the RedisUtilsJobs checks against the RedisUtils that the full application context,
 * together with the cache test config, provides.
 */
package com.renrelin.msf.cache;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.cache.RedisUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The program's RedisUtils (commons.redis.type unset).
 */
@SpringBootTest(classes = {UserServiceApplication.class, CacheTestConfig.class})
class DefaultRedisUtilsTest extends RedisUtilsJobs {

    @Autowired
    private RedisUtils redisUtils;

    @Override
    protected RedisUtils redisUtils() {
        return redisUtils;
    }
}
