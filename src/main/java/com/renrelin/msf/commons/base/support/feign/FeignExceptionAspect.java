/*
 * Around advice on methods of beans whose type carries @FeignClient: a BaseException passes
 * through unchanged, and any other Exception is wrapped in a BaseException with code 00036 and the
 * original as its cause.
 */
package com.renrelin.msf.commons.base.support.feign;

import com.renrelin.msf.commons.core.exception.BaseException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

/**
 * LOWEST_PRECEDENCE - 100 outranks aspects left at the lowest order, so this advice wraps them.
 */
@Aspect
@Order(Ordered.LOWEST_PRECEDENCE - 100)
public class FeignExceptionAspect {
    @Pointcut("@within(org.springframework.cloud.openfeign.FeignClient)")
    public void feignClientPointCut() {
    }
    public FeignExceptionAspect() {
    }
    @Around("feignClientPointCut()")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        // Errors that are not Exceptions are not caught and propagate unchanged.
        try {
            Object result = point.proceed();
            return result;
        } catch (BaseException e) {
            throw e;
        } catch (Exception e) {
            throw new BaseException("00036", "Feign调用失败", new Object[0], e);
        }

    }
}
