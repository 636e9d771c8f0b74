package com.renrelin.msf.commons.cache.multi.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.annotation.AliasFor;

/**
 * {@link Cacheable} in the local cache, in Redis or in both (posType), with a TTL in seconds.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@Cacheable
public @interface MultiLevelCacheable {

    @AliasFor(annotation = Cacheable.class, attribute = "cacheNames")
    String[] value() default {};

    @AliasFor(annotation = Cacheable.class)
    String key() default "";

    int ttl() default Integer.MAX_VALUE;

    PosType posType() default PosType.ALL;
}
