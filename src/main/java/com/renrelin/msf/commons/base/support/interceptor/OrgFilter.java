package com.renrelin.msf.commons.base.support.interceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a mapper (or one of its methods): its queries get the logged-in user's tenant and org as
 * conditions (QueryInterceptor).
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface OrgFilter {

    /**
     * 表别名
     */
    String value() default "";

    /**
     * 为true时不做组织过滤
     */
    boolean ignore() default false;

    /**
     * 用户信息json中的字段名, 有值时作为额外的过滤条件
     */
    String extra() default "";

    /**
     * 为true时只按租户过滤
     */
    boolean tenantOnly() default false;
}
