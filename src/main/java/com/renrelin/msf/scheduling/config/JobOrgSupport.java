package com.renrelin.msf.scheduling.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 多组织任务注解
 */
@Target(value = { ElementType.METHOD })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface JobOrgSupport {
}
