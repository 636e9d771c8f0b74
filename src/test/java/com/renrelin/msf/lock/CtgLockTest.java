package com.renrelin.msf.lock;

import com.renrelin.msf.cache.CtgTestContext;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * The CTG client's lock factory (commons.lock.type=CTG).
 */
@SpringBootTest(classes = CtgTestContext.class, properties = {"commons.redis.type=ctg", "commons.lock.type=CTG"})
class CtgLockTest extends LockUtilsJobs {
}
