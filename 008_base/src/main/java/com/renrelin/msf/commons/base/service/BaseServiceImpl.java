/*
 * Resolves entities to id-and-name pairs. The requested field is matched to a mapped column, only
 * id and that property are selected for the given ids, and the property is read through its
 * getter. Single-id lookups reuse the batch query, and their results are cached per service class,
 * id and field.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.base.util.StringUtils;
import com.renrelin.msf.commons.cache.multi.annotation.MultiLevelCacheable;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.base.vo.BaseNameVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.util.Sqls;

public class BaseServiceImpl<T extends EntityImpl<Long>> extends BaseCrudServiceImpl<T, Long> implements BaseService<T> {

    @Override
    @MultiLevelCacheable(value = "data:baseNameVo", key = "#root.target.class.name+':'+#id+'_name'", ttl = 60)
    public BaseNameVo selectBaseNameVoById(Long id) {
        // For id 7 the key is the service class name followed by :7_name, the same key the
        // two-argument form builds for field name.
        return selectBaseNameVoById(id, "name");
    }

    @Override
    @MultiLevelCacheable(value = "data:baseNameVo", key = "#root.target.class.name+':'+#id+'_'+#field", ttl = 60)
    public BaseNameVo selectBaseNameVoById(Long id, String field) {
        // Returns null when the id has no row, the field matches no column, or the getter call
        // fails.
        return selectBaseNameVoByIds(Arrays.asList(id), field).stream().findFirst().orElse(null);
    }

    /**
     * Matches field against database column names, not property names, and returns null when no
     * mapped column has that name.
     */
    private EntityColumn resolveNameColumn(Class<T> entityClass, String field) {
        Set<EntityColumn> columnSet = EntityHelper.getColumns(entityClass);
        EntityColumn nameFieldCol = columnSet.stream().filter(entityColumn -> field.equals(entityColumn.getColumn())).findFirst().orElse(null);
        return nameFieldCol;
    }

    @Override
    public List<BaseNameVo> selectBaseNameVoByIds(List<Long> ids) {
        return selectBaseNameVoByIds(ids, "name");
    }

    @Override
    public List<BaseNameVo> selectBaseNameVoByIds(List<Long> ids, String field) {
        List<BaseNameVo> resultList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(ids)) {
            final String nameFiled = StringUtils.defaultIfEmpty(field, "name");
            Class<T> entityClass = getEntityClass();
            EntityColumn nameFieldCol = resolveNameColumn(entityClass, nameFiled);
            // An unknown field yields an empty list rather than an error.
            if (nameFieldCol != null) {
                String property = nameFieldCol.getProperty();
                // The getter name comes from the property: a column user_name mapped to property
                // userName is read through getUserName.
                String getMethod = "get" + StringUtils.capitalize(property);
                // Only id and the name property are selected, for rows whose id is in ids, so the
                // other properties of the loaded entities are not filled.
                Example example = Example
                        .builder(entityClass)
                        .select("id", property)
                        .where(Sqls.custom().andIn("id", ids))
                        .build();
                List<T> entities = baseMapper.selectByExample(example);
                // Results follow the order the query returns, not the order of ids, and ids
                // without a row are simply absent.
                for (T entity : entities) {
                    try {
                        // An entity whose getter call fails is skipped, and a null value becomes a
                        // null name.
                        Object value = MethodUtils.invokeMethod(entity, getMethod);
                        BaseNameVo vo = new BaseNameVo();
                        vo.setId(entity.getId());
                        vo.setName(Objects.toString(value, null));
                        resultList.add(vo);
                    } catch (Exception ignore) {
                        // 取值失败的实体跳过
                    }

                }
            }
        }
        return resultList;
    }
}
