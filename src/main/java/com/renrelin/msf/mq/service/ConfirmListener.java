/*
 * Callback passed to FrameworkEventService.pushEvent with a route; neither method has a default,
 * so implementations supply both.
 */
package com.renrelin.msf.mq.service;

import com.renrelin.msf.mq.model.FrameworkEvent;

/**
 * 事件发送确认回调：中间件确认收到时 onSuccess，拒绝时 onException
 */
public interface ConfirmListener {

    void onSuccess(FrameworkEvent event);

    void onException(FrameworkEvent event, Exception e);
}
