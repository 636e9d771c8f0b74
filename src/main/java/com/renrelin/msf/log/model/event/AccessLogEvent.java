/*
 * Fixes BeanEvent's type parameter to AccessLog, so access records get their own event class.
 */
package com.renrelin.msf.log.model.event;

import com.renrelin.msf.log.model.AccessLog;
import com.renrelin.msf.mq.model.BeanEvent;

/**
 * 访问记录实体
 *
 */
public class AccessLogEvent extends BeanEvent<AccessLog> {
    public AccessLogEvent() {
    }
}
