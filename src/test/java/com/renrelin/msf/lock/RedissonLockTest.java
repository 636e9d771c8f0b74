package com.renrelin.msf.lock;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.cache.CacheTestConfig;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * The program's lock factory (commons.lock.type unset: Redisson).
 */
@SpringBootTest(classes = {UserServiceApplication.class, CacheTestConfig.class})
class RedissonLockTest extends LockUtilsJobs {
}
