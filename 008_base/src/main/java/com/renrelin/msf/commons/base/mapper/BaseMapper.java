/*
 * Gathers single-table CRUD, logical delete by ids, multi-table select, batch insert and forced
 * selective update into one per-entity mapper.
 */
package com.renrelin.msf.commons.base.mapper;

import tk.mybatis.mapper.additional.insert.InsertListMapper;
import tk.mybatis.mapper.additional.update.force.UpdateByPrimaryKeySelectiveForceMapper;
import tk.mybatis.mapper.common.Mapper;

public interface BaseMapper<T> extends Mapper<T>, LogicDeleteByIdsMapper<T>, MultiTableSelectMapper<T>, InsertListMapper<T>,
        UpdateByPrimaryKeySelectiveForceMapper<T> {

}
