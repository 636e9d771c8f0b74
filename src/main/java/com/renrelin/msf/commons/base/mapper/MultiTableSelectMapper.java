/*
 * Declares two reads driven by a MultiTableSelectExample, one returning a list and one a single
 * row, whose SQL comes from MultiTableSelectProvider; @RegisterMapper lets tk.mybatis register
 * them when inherited through BaseMapper.
 */
package com.renrelin.msf.commons.base.mapper;

import com.renrelin.msf.commons.base.support.multitable.MultiTableSelectExample;
import com.renrelin.msf.commons.base.support.provider.MultiTableSelectProvider;

import java.util.List;

import org.apache.ibatis.annotations.SelectProvider;

import tk.mybatis.mapper.annotation.RegisterMapper;

@RegisterMapper
public interface MultiTableSelectMapper<T> {

    @SelectProvider(type = MultiTableSelectProvider.class, method = "dynamicSQL")
    public List<T> multiTableSelectByExample(MultiTableSelectExample example);

    @SelectProvider(type = MultiTableSelectProvider.class, method = "dynamicSQL")
    public T multiTableSelectByPrimaryKey(MultiTableSelectExample example);
}
