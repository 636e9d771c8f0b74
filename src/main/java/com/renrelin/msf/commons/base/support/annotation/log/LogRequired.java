/*
 * Marks a method for LogAspect: content is the log text or a SpEL expression over #ret, module
 * supplies the logged module code, and a non-blank tag replaces that code.
 */
package com.renrelin.msf.commons.base.support.annotation.log;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Inherited
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface LogRequired {

    /**
     * 要记录的日志内容,支持SpEL表达式
     */
    String content() default "";

    LogModule module() default LogModule.UNDEFINED;

    String tag() default "";
}
