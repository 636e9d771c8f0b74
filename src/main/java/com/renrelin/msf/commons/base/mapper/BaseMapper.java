package com.renrelin.msf.commons.base.mapper;

import tk.mybatis.mapper.common.Mapper;

/**
 * @description 功能描述: 继承通用Mapper中的常用方法，提供其他扩展方法
 */
public interface BaseMapper<T> extends Mapper<T>, LogicDeleteByIdsMapper<T>, MultiTableSelectMapper<T> {

}
