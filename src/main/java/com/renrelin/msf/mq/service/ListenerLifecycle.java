/*
 * Two-method contract to halt and resume the framework event listeners.
 */
package com.renrelin.msf.mq.service;

/**
 * 停止、重启事件监听
 */
public interface ListenerLifecycle {

    void stop();

    void restart();
}
