package com.renrelin.msf.commons.base.support.provider;

import org.apache.ibatis.mapping.MappedStatement;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.MapperHelper;
import tk.mybatis.mapper.mapperhelper.MapperTemplate;
import tk.mybatis.mapper.mapperhelper.SqlHelper;

/**
 * SQL of LogicDeleteByIdsMapper: the parameter is the ids as a quoted CSV ('a','b'). An entity with
 * a LogicDelete column gets that column set to its deleted value; any other entity's rows are
 * deleted.
 */
public class LogicDeleteProvider extends MapperTemplate {

    public LogicDeleteProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    public String logicDeleteByIds(MappedStatement ms) {
        Class<?> entityClass = getEntityClass(ms);
        StringBuilder sql = new StringBuilder();
        if (SqlHelper.hasLogicDeleteColumn(entityClass)) {
            sql.append(SqlHelper.updateTable(entityClass, tableName(entityClass)));
            sql.append(" SET ").append(SqlHelper.logicDeleteColumnEqualsValue(entityClass, true));
        } else {
            sql.append(SqlHelper.deleteFromTable(entityClass, tableName(entityClass)));
        }
        EntityColumn keyColumn = EntityHelper.getPKColumns(entityClass).iterator().next();
        sql.append(" WHERE ").append(keyColumn.getColumn()).append(" IN (${_parameter})");
        return sql.toString();
    }
}
