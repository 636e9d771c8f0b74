package com.renrelin.msf.mq.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

/**
 * Matches when a value of the first non-empty listed property equals a havingValue entry, ignoring
 * case.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
@Documented
@Conditional(ConditionalOnMutilPropertyValueCondition.class)
public @interface ConditionalOnMutilPropertyValue {
	/**
	 * Environment property names.
	 */
	String[] name() default {};

	/**
	 * The string representation of the expected value of the properties.
	 */
	String[] havingValue() default {};
}
