/*
 * Describes an event listener on a type or method: value has no default and so must be given,
 * listing the FrameworkEvent subclasses; the queue, containerFactory, route and type strings
 * default to empty and order defaults to false.
 */
package com.renrelin.msf.mq.annotation;

import com.renrelin.msf.mq.model.FrameworkEvent;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件监听
 */
@Documented
@Retention(value=RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.METHOD,ElementType.ANNOTATION_TYPE})
public @interface FrameworkEventListener {

	Class<? extends FrameworkEvent>[] value();

	String queue() default "";

	String containerFactory() default "";

	String route() default "";

	String type() default "";

	boolean order() default false;
}
