/*
 * Meta-annotated with @CachePut, so Spring's cache support treats a method carrying it as a cache
 * put: the method always runs and its result is stored.
 */
package com.renrelin.msf.commons.cache.multi.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cache.annotation.CachePut;
import org.springframework.core.annotation.AliasFor;

/**
 * {@link CachePut} into the local cache, Redis or both (posType), with a TTL in seconds.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@CachePut
public @interface MultiLevelCachePut {

    /**
     * Cache names, passed through to CachePut's cacheNames.
     */
    @AliasFor(annotation = CachePut.class, attribute = "cacheNames")
    String[] value() default {};

    @AliasFor(annotation = CachePut.class)
    String key() default "";

    /**
     * Integer.MAX_VALUE seconds when not given, about 68 years.
     */
    int ttl() default Integer.MAX_VALUE;

    PosType posType() default PosType.ALL;
}
