/*
 * Fixes BeanEvent's type parameter to UserActiveLog, so user-activity records get their own event
 * class.
 */
package com.renrelin.msf.log.model.event;

import com.renrelin.msf.log.model.UserActiveLog;
import com.renrelin.msf.mq.model.BeanEvent;

/**
 * 用户活跃记录事件
 *
 */
public class UserActiveEvent extends BeanEvent<UserActiveLog> {
    public UserActiveEvent() {
    }
}
