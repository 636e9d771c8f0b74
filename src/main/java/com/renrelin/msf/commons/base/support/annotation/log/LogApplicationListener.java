/*
 * Writes a warn-level line, naming the application by spring.application.name, when it has started
 * or is stopping. Static flags keep each line to one per class loader, even when several contexts
 * publish these events.
 */
package com.renrelin.msf.commons.base.support.annotation.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;

public class LogApplicationListener implements ApplicationListener<ApplicationEvent> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * These flags are static, so every listener instance in the class loader shares them.
     */
    private static boolean LOG_START = false;
    private static boolean LOG_STOP = false;

    @Override
    public void onApplicationEvent(ApplicationEvent event) {
        if (event instanceof ApplicationReadyEvent) {
            ApplicationReadyEvent readyEvent = (ApplicationReadyEvent) event;
            // Only a ready context that has a parent counts, so a root context without a parent
            // never logs startup.
            if (readyEvent.getApplicationContext().getParent() != null && !LOG_START) {
                log(readyEvent.getApplicationContext(), "启动");
                LOG_START = true;
            }
        } else if (event instanceof ContextClosedEvent) {
            ContextClosedEvent closedEvent = (ContextClosedEvent) event;
            // The first closing context of any kind logs the stop; the flag is set after every
            // close, so later closes stay silent.
            if (!LOG_STOP) {
                log(closedEvent.getApplicationContext(), "停止");
            }
            LOG_STOP = true;
        }
    }

    private void log(ApplicationContext applicationContext, String type) {
        // Any failure while reading the name or writing the line is ignored.
        try {
            String appName = applicationContext.getEnvironment().getProperty("spring.application.name");
            logger.warn("应用[" + appName + "]" + type + "成功");
        } catch (Exception e) {
            // 日志输出失败时忽略
        }
    }
}
