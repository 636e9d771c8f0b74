package com.renrelin.msf.commons.base.support.annotation.log;

import com.renrelin.msf.log.model.BussinessLog;
import com.renrelin.msf.mq.model.BeanEvent;

/**
 * 业务日志事件
 */
public class BusinessLogEvent extends BeanEvent<BussinessLog> {

}
