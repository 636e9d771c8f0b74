/*
 * Extends the delete operations with generic reads by key, example or filter, paged filtering,
 * inserts, several update variants and existence checks, all over one entity type T.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.model.filter.FilterModel;
import com.renrelin.msf.commons.model.page.PageDataModel;

import java.util.List;

public interface BaseService<T> extends BaseEntityDelService<T> {

    T selectById(Object primaryKey);

    List<T> selectAll();

    List<T> selectByExample(Object example);

    List<T> selectByFilters(FilterModel filter);

    PageDataModel<T> selectByFiltersPaging(FilterModel filter);

    int updateSelective(T object);

    @Deprecated
    int update(T object);

    int updateAll(T object);

    int insert(T object);

    Boolean containsByEntity(T entity);

    Boolean contains(Object primaryKey);

}
