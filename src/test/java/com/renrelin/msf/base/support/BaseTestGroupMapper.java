/*
 * Plain tk.mybatis mapper for groups, used to insert and delete join targets.
 */
package com.renrelin.msf.base.support;

import tk.mybatis.mapper.common.Mapper;

public interface BaseTestGroupMapper extends Mapper<BaseTestGroup> {
}
