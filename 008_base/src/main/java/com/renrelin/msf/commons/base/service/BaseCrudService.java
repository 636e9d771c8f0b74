/*
 * Declares the generic CRUD contract for an entity T keyed by K. It covers lookups by id, example
 * or filter, paged filtering, counting, single and batch inserts, selective and full updates,
 * existence checks, and single and batch deletes. It also inherits the user and organisation
 * accessors of BaseEntityService.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.filter.FilterModel;
import com.renrelin.msf.commons.model.page.PageDataModel;

import java.io.Serializable;
import java.util.List;

public interface BaseCrudService<T extends EntityImpl<K>, K extends Serializable> extends BaseEntityService {

    T selectById(K id);

    T selectFirstByExample(Object example);

    List<T> selectAll();

    List<T> selectByExample(Object example);

    int selectCountByExample(Object example);

    List<T> selectByFilters(FilterModel fm);

    PageDataModel<T> selectByFiltersPaging(FilterModel fm);

    int updateSelective(T entity);

    @Deprecated
    int update(T entity);

    int updateAll(T entity);

    int insert(T entity);

    int insertList(List<T> list);

    Boolean containsByEntity(T entity);

    Boolean contains(Object entity);

    int delete(K id);

    int batchDelete(List<K> ids);

}
