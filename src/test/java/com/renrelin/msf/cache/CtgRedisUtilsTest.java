/*
 * Runs the RedisUtilsJobs checks against the CtgRedisUtils bean of a context that holds only the
 * cache and lock parts, with the CTG client selected by the two properties.
 */
package com.renrelin.msf.cache;

import com.renrelin.msf.commons.cache.CtgRedisUtils;
import com.renrelin.msf.commons.cache.RedisUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The same jobs over the CTG client (commons.redis.type=ctg).
 */
@SpringBootTest(classes = CtgTestContext.class, properties = {"commons.redis.type=ctg", "commons.lock.type=CTG"})
class CtgRedisUtilsTest extends RedisUtilsJobs {

    @Autowired
    private CtgRedisUtils redisUtils;

    @Override
    protected RedisUtils redisUtils() {
        return redisUtils;
    }
}
