/*
 * Applied to a type, it makes Spring bind FrameworkEventConfigProperties from the framework.event
 * properties and register NotifyEventListenerConfiguration through @Import; it has no attributes
 * of its own and is retained at runtime so Spring can read it.
 */
package com.renrelin.msf.mq.annotation;

import com.renrelin.msf.mq.config.FrameworkEventConfigProperties;
import com.renrelin.msf.mq.interceptor.NotifyEventListenerConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@EnableConfigurationProperties(FrameworkEventConfigProperties.class)
@Import(NotifyEventListenerConfiguration.class)
public @interface EnableFrameworkEventInterceptor {

}
