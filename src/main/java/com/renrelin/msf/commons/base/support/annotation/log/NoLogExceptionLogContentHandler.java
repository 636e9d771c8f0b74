/*
 * Default handler that yields no content. LogAspect checks for this class and, when it is
 * selected, uses exceptionContent or a failure suffix instead of calling a handler.
 */
package com.renrelin.msf.commons.base.support.annotation.log;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 不做异常处理，默认
 */
public class NoLogExceptionLogContentHandler implements ExceptionLogContentHandler {
    @Override
    public String buildLogContent(Throwable e, LogRequired logRequired, ProceedingJoinPoint joinPoint) {
        return null;
    }
}
