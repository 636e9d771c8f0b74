package com.renrelin.msf.commons.lock;

import com.renrelin.msf.commons.lock.ctg.CtgConfig;
import com.renrelin.msf.commons.lock.redisson.RedissonConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Put on a configuration class to register LockConfig with RedissonConfig and CtgConfig, so Redisson
 * becomes the lock backend by default and the CTG client one with commons.lock.type=CTG.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({LockConfig.class, RedissonConfig.class, CtgConfig.class})
public @interface EnableLock {

}
