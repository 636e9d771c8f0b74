package com.renrelin.msf.commons.base.support.configuration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 如果项目是基于支持框架通用基础部分的，如果要打日志并使用ms公共配置（MsConfig），在启动类上加此注解即可
 * **/
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({LogConfig.class, MsConfig.class})
public @interface EnableMs {
}
