/*
 * Marks methods whose calls become business log entries. The content and exception texts are SpEL
 * templates, evaluated after the call with the method's parameters and its return value bound as
 * variables.
 */
package com.renrelin.msf.commons.base.support.annotation.log;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so that LogAspect's pointcut can match it on methods, which are the only allowed
 * target.
 */
@Target(value = {ElementType.METHOD})
@Inherited
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
public @interface LogRequired {

    /**
     * 如果是string，那么把值写进去, #ret可以获取方法结果; 如果是#spel，那么就是'+#ret+'abc;
     * 因为是spel而不是el,所以空格用'  '.
     */
    String content() default "";

    /**
     * 标记
     */
    String tag() default "";

    /**
     * 结果名称,默认ret, 比如#ret
     */
    String returnValueName() default "ret";

    /**
     * 是否在content为空的时候写日志
     */
    boolean logWhenContentEmpty() default false;

    /**
     * 异常日志记录处理类，默认为空即不处理，自定义可实现{@link ExceptionLogContentHandler}接口
     */
    Class<? extends ExceptionLogContentHandler> exceptionLogContentHandler() default NoLogExceptionLogContentHandler.class;

    /**
     * 异常内容
     */
    String exceptionContent() default "";
}
