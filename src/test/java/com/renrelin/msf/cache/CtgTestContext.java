package com.renrelin.msf.cache;

import com.renrelin.msf.commons.cache.EnableRedis;
import com.renrelin.msf.commons.lock.EnableLock;

import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Configuration;

/**
 * The cache and lock parts alone, switched to the CTG client by the tests' properties
 * (commons.redis.type=ctg, commons.lock.type=CTG), with Boot's Redis connection for the listener container.
 */
@Configuration
@EnableRedis
@EnableLock
@ImportAutoConfiguration(RedisAutoConfiguration.class)
public class CtgTestContext {
}
