package com.renrelin.msf.commons.base.service;

import java.util.List;

public interface BaseEntityDelService<T> extends BaseEntityService {

    /**
     * 删除ID
     *
     * @param primaryKey
     * @return
     */
    int delete(Object primaryKey);

    /**
     * 批量删除
     *
     * @param primaryKeys 主键（字符串）
     * @return int
     * @throws BaseException
     */
    int batchDelete(List<String> primaryKeys);

}
