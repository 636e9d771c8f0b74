/*
 * All hooks of one notification receive the same FrameworkEvent instance, so a change made by one
 * interceptor is seen by those after it. getOrder still has to be implemented, since Ordered gives
 * it no default.
 */
package com.renrelin.msf.mq.interceptor;

import com.renrelin.msf.mq.model.FrameworkEvent;

import org.springframework.core.Ordered;

/**
 * 框架事件拦截器：声明为 bean 即生效，按 getOrder 从小到大执行；只需实现关心的时机
 */
public interface FrameworkEventInterceptor extends Ordered {

    default void executeSendBefore(FrameworkEvent frameworkEvent) {
    }

    default void executeSendAfter(FrameworkEvent frameworkEvent) {
    }

    default void executeConsumeBefore(FrameworkEvent frameworkEvent) {
    }

    default void executeConsumeAfter(FrameworkEvent frameworkEvent) {
    }
}
