/*
 * Set on an event class to give its topic name, empty by default, and a destination kind that
 * defaults to "topic".
 */
package com.renrelin.msf.mq.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * topic名称的注解，用在event类上
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TopicName {

    String value() default "";

    String type() default "topic";
}
