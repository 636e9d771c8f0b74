/*
 * Declares a batch delete that takes all ids as one string and returns the affected row count,
 * with SQL supplied by LogicDeleteProvider.
 */
package com.renrelin.msf.commons.base.mapper;

import com.renrelin.msf.commons.base.support.provider.LogicDeleteProvider;

import org.apache.ibatis.annotations.DeleteProvider;

import tk.mybatis.mapper.annotation.RegisterMapper;

@RegisterMapper
public interface LogicDeleteByIdsMapper<T> {
    @DeleteProvider(
            type = LogicDeleteProvider.class,
            method = "dynamicSQL"
    )
    int logicDeleteByIds(String ids);

}
