/*
 * Meta-annotation that imports XssConfiguration. EnableCommonsBase and EnableSimpleCommonBase
 * carry it, and it can also be placed on its own on a configuration class.
 */
package com.renrelin.msf.commons.base.support.configuration;

import com.renrelin.msf.commons.base.support.xss.XssConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({XssConfiguration.class})
@Documented
public @interface EnableCommonsXss {
}
