/*
 * Imports only FeignInterceptor and FeignErrorDecoder, the same pair EnableCommonsBase brings in,
 * for an application that wants this Feign setup without the other commons-base configuration.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.interceptor.FeignErrorDecoder;
import com.renrelin.msf.commons.base.support.interceptor.FeignInterceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({FeignInterceptor.class, FeignErrorDecoder.class})
public @interface EnableFeignInterceptor {
}
