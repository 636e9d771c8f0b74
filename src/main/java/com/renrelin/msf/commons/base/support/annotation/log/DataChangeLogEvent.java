package com.renrelin.msf.commons.base.support.annotation.log;

import com.renrelin.msf.log.model.DataChangeLog;
import com.renrelin.msf.mq.model.BeanEvent;

/**
 * 数据日志事件
 */
public class DataChangeLogEvent extends BeanEvent<DataChangeLog> {
}
