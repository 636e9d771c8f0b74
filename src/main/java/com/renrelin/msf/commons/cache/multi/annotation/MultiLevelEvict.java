/*
 * Marks a method whose call evicts cache entries: the annotation is meta-annotated with Spring's
 * @CacheEvict, and @AliasFor forwards value to its cacheNames and key to its key. posType has no
 * CacheEvict counterpart, so only code reading this annotation sees it.
 */
package com.renrelin.msf.commons.cache.multi.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.core.annotation.AliasFor;

/**
 * {@link CacheEvict} from the local cache, from Redis or from both (posType).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@CacheEvict
public @interface MultiLevelEvict {

    @AliasFor(annotation = CacheEvict.class, attribute = "cacheNames")
    String[] value() default {};

    @AliasFor(annotation = CacheEvict.class)
    String key() default "";

    PosType posType() default PosType.ALL;
}
