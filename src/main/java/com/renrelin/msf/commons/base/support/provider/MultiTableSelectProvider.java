/*
 * Generates the MyBatis XML script text for a mapper's two multi-table select statements, working
 * from the MappedStatement when the statement is built. Both methods first set the statement's
 * result type to the entity class. They then assemble the same sequence: SELECT, an optional
 * example check, the distinct switch, the column list, FROM with alias and left joins, and a where
 * block. They differ only in the where content, which is example criteria in one and primary-key
 * columns in the other. When the mapper interface carries @OrgFilter, an organisation condition
 * from CustomSqlHelper is appended inside the where block.
 */
package com.renrelin.msf.commons.base.support.provider;

import com.renrelin.msf.commons.base.support.interceptor.OrgFilter;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.mapping.MappedStatement;

import tk.mybatis.mapper.mapperhelper.MapperHelper;
import tk.mybatis.mapper.mapperhelper.MapperTemplate;
import tk.mybatis.mapper.mapperhelper.SqlHelper;
import tk.mybatis.mapper.util.MsUtil;

/**
 * 重写multiTableSelectByPrimaryKey和multiTableSelectByExample
 *
 */
public class MultiTableSelectProvider extends MapperTemplate {
    public MultiTableSelectProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    /**
     * examples方式多表关联查询
     * <select id="multiTableSelectByExample" resultType="entityClass">
     *
     * @return
     */
    public String multiTableSelectByExample(MappedStatement ms) {
        Class<?> entityClass = getEntityClass(ms);
        //修改返回值类型为实体类型
        setResultType(ms, entityClass);
        StringBuilder sql = new StringBuilder("SELECT ");
        // The example check fragment is emitted only when the mapper configuration enables example
        // class checking.
        if (isCheckExampleEntityClass()) {
            sql.append(SqlHelper.exampleCheck(entityClass));
        }
        // Whether distinct is written is decided by the parameter's distinct property each time
        // the script runs.
        sql.append("<if test=\"distinct\">distinct</if>\n");
        //支持查询指定列
        sql.append(CustomSqlHelper.exampleSelectColumns());
        // Order matters here: the alias and LEFT JOIN fragments must follow the FROM table name
        // and precede the where block to form valid SQL.
        sql.append(SqlHelper.fromTable(entityClass, tableName(entityClass)));
        sql.append(CustomSqlHelper.isUseAlias(entityClass));
        sql.append(CustomSqlHelper.isUseLeftJoin());
        // MyBatis's where element drops a leading AND/OR and is omitted entirely when no condition
        // is produced.
        sql.append("<where>");
        sql.append(CustomSqlHelper.exampleWhereClause());
        //组织数据过滤
        String id = ms.getId();
        if (StringUtils.isNotEmpty(id)) {
            // The mapper interface is recovered from the statement id; a null class or a missing
            // annotation leaves the query without organisation filtering.
            Class<?> cls = MsUtil.getMapperClass(id);
            if (cls != null && cls.isAnnotationPresent(OrgFilter.class)) {
                OrgFilter orgFilter = (OrgFilter) cls.getAnnotation(OrgFilter.class);
                sql.append(CustomSqlHelper.orgWhereClause(orgFilter, entityClass));
            }
        }
        sql.append("</where>\n");
        return sql.toString();
    }

    /**
     * 根据主键字段进行查询，类中只有存在一个带有@Id注解的字段 ，支持多表关联查询
     * <select id="multiTableSelectByPrimaryKey" resultType="entityClass">
     *
     * @param ms
     * @return
     */
    public String multiTableSelectByPrimaryKey(MappedStatement ms) {
        Class<?> entityClass = getEntityClass(ms);
        //修改返回值类型为实体类型
        setResultType(ms, entityClass);
        StringBuilder sql = new StringBuilder("SELECT ");
        if (isCheckExampleEntityClass()) {
            sql.append(SqlHelper.exampleCheck(entityClass));
        }
        sql.append("<if test=\"distinct\">distinct</if>\n");
        //支持查询指定列
        sql.append(CustomSqlHelper.exampleSelectColumns());
        sql.append(SqlHelper.fromTable(entityClass, tableName(entityClass)));
        sql.append(CustomSqlHelper.isUseAlias(entityClass));
        sql.append(CustomSqlHelper.isUseLeftJoin());
        sql.append("<where>\n");
        // Matches on the primary-key columns qualified with the table alias instead of on example
        // criteria.
        sql.append(CustomSqlHelper.wherePKColumnsWithAlias(entityClass));
        //组织数据过滤
        String id = ms.getId();
        if (StringUtils.isNotEmpty(id)) {
            Class<?> cls = MsUtil.getMapperClass(id);
            if (cls != null && cls.isAnnotationPresent(OrgFilter.class)) {
                OrgFilter orgFilter = (OrgFilter) cls.getAnnotation(OrgFilter.class);
                // Uses the primary-key variant of the organisation clause so that it fits the
                // key-based where content.
                sql.append(CustomSqlHelper.orgWherePKClause(orgFilter, entityClass));
            }
        }
        sql.append("</where>\n");
        return sql.toString();
    }
}
