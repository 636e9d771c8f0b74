package com.renrelin.msf.commons.base.support.interceptor;

import com.renrelin.msf.log.model.DataChangeLog;

/**
 * 在数据改变日志保存前的监听器
 */
public interface DataChangeLogReceiveListener {

    /**
     * 数据改变日志保存前的监听回调方法.
     * @param dataChangeLog 数据改变日志
     */
    void beforeSave(DataChangeLog dataChangeLog);
}
