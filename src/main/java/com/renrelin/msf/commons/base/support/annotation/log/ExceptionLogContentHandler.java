package com.renrelin.msf.commons.base.support.annotation.log;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 异常日志处理器
 * 可根据这个接口实现自定义异常日志处理
 */
public interface ExceptionLogContentHandler {

    /**
     * 日志明细构造
     *
     * @param e            异常
     * @param logRequired  注解数据
     * @param joinPoint    切面连接点 @see ProceedingJoinPoint
     * @return 日志内容
     */
    String buildLogContent(Throwable e, LogRequired logRequired, ProceedingJoinPoint joinPoint);
}
