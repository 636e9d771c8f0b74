/*
 * Put on an application or configuration class to import SchedulingConfig, which registers the job
 * executor and, if a RedisUtils bean exists, the per-organization aspect.
 */
package com.renrelin.msf.scheduling.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({
        SchedulingConfig.class
})
public @interface EnableScheduling {
}
