package com.renrelin.msf.commons.lock;

import com.renrelin.msf.commons.lock.redisson.RedissonConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Put on a configuration class to register LockConfig and RedissonConfig together, so Redisson
 * becomes the lock backend by default.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({LockConfig.class, RedissonConfig.class})
public @interface EnableLock {

}
