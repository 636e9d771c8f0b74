/*
 * Builds MyBatis XML script fragments as strings from entity metadata read through EntityHelper:
 * select column lists, left joins, and where conditions on keys, example criteria, logic deletion,
 * protected columns and tenant/organization. The default table alias is the entity's simple class
 * name, and several fragments embed ${@...ExampleOGNL@...} calls or test expressions that MyBatis
 * evaluates against _parameter when the statement runs, so the alias, join text and logic-delete
 * condition are chosen per call. The protected-column helpers allow at most one @Protected field
 * per entity and throw BaseException otherwise.
 */
package com.renrelin.msf.commons.base.support.provider;

import com.renrelin.msf.commons.base.support.interceptor.OrgFilter;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.model.annotation.AssociatedTable;
import com.renrelin.msf.commons.model.annotation.Protected;

import java.util.Set;

import javax.persistence.Column;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.SqlHelper;

/**
 * 自定义扩展的 SqlHelper，使用自定义的工具类 ExampleOGNL 中的方法。
 * SqlHelper：实体类解析为 sql 语句（类名，字段名，主键，Criteria查询，样例check）
 */
public class CustomSqlHelper {

    private CustomSqlHelper() {
    }

    /**
     * 查询所有列，带默认别名
     *
     * @param entityClass 实体类
     * @return
     */
    public static String selectOriginalColumns(Class<?> entityClass) {
        // Result for an entity User with columns id and name: "SELECT  User.id, User.name " (the
        // column list keeps its own leading space).
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append(getAllColumnsWithDefaultAlias(entityClass));
        sql.append(" ");
        return sql.toString();
    }


    /**
     * 查询所有列，带默认别名版本
     *
     * @param entityClass
     * @return
     */
    public static String getAllColumnsWithDefaultAlias(Class<?> entityClass) {
        Set<EntityColumn> columnSet = EntityHelper.getColumns(entityClass);
        StringBuilder sql = new StringBuilder();
        //左表的所有字段
        for (EntityColumn entityColumn : columnSet) {
            // getDefaultAlias pads the class name with spaces, so it is trimmed before the dot;
            // each column gets a leading space and a trailing comma.
            sql.append(" ").append(getDefaultAlias(entityClass).trim()).append(".").append(entityColumn.getColumn()).append(",");
        }
        // Drops the final comma, e.g. " User.id, User.name"; an entity with no columns leaves an
        // empty builder, and substring(0, -1) then throws StringIndexOutOfBoundsException.
        return sql.substring(0, sql.length() - 1);
    }

    /**
     * 带右表相关字段，用于左连接方式关联查询，取带有 AssociatedTable 注解的字段
     *
     * @param entityClass
     * @return
     */
    public static String getAssociatedColumnsWithDefaultAlias(Class<?> entityClass) {
        Set<EntityColumn> columnSet = EntityHelper.getColumns(entityClass);
        // Starts with a comma so the result can be appended straight after
        // getAllColumnsWithDefaultAlias; only fields carrying @AssociatedTable add a column.
        StringBuilder sql = new StringBuilder(",");
        for (EntityColumn entityColumn : columnSet) {
            if (entityColumn.getEntityField().isAnnotationPresent(AssociatedTable.class)) {
                // mappingField serves as the joined table's alias in leftJoinWithDefaultAlias and
                // also as the result label, e.g. mappingField "dept" and associatedField "name"
                // give ", dept.name dept".
                AssociatedTable associatedTable = entityColumn.getEntityField().getAnnotation(AssociatedTable.class);
                //形如：mappingField.associatedField mappingField
                sql.append(" ").append(associatedTable.mappingField().trim()).append(".").append(associatedTable.associatedField()).append(" ").append(associatedTable.mappingField()).append(",");
            }
        }
        // A length of 1 means only the seed comma is present, so an entity without associated
        // fields yields an empty string rather than a lone comma.
        return sql.length() == 1 ? "" : sql.substring(0, sql.length() - 1);
    }

    /**
     * 获取默认别名（类名），可外部调用
     *
     * @param entityClass
     * @return
     */
    public static String getDefaultAlias(Class<?> entityClass) {
        //别名直接使用类名，简单快捷
        StringBuilder sql = new StringBuilder(" ");
        // Returns e.g. " User " with surrounding spaces, so it can be dropped between keywords;
        // callers that append a dot trim it first.
        return sql.append(entityClass.getSimpleName()).append(" ").toString();

    }

    /**
     * 关联查询时拼接左连接语句
     * <p>
     * AssociatedTable 注解的使用，类似拼接如下的sql片段“LEFT JOIN t_demo1 field_r ON field_r.id = field_l.field_out_id”
     *
     * @param entityClass
     * @param entityColumn
     * @param associatedTable
     * @return
     */
    public static String leftJoinWithDefaultAlias(Class<?> entityClass, EntityColumn entityColumn,
                                                  AssociatedTable associatedTable, String defaultTableName) {
        StringBuilder sql = new StringBuilder();
        //LEFT JOIN
        sql.append(" LEFT JOIN ");
        // defaultTableName is passed to SqlHelper.getDynamicTableName together with
        // associatedClass to produce the joined table's name; mappingField then becomes that
        // table's alias.
        sql.append(SqlHelper.getDynamicTableName(associatedTable.associatedClass(), defaultTableName));
        sql.append(" ");
        sql.append(associatedTable.mappingField().trim());
        //ON
        sql.append(" ON ");
        //取出右连接表的主键
        Set<EntityColumn> columnSet = EntityHelper.getPKColumns(associatedTable.associatedClass());
        // Only the first key column returned by the iterator is used. It is named by its mapped
        // column name. A class with no key column makes next() throw
        // NoSuchElementException.
        sql.append(associatedTable.mappingField().trim()).append(".").append(columnSet.iterator().next().getColumn());
        //t.name = m.id
        sql.append(" = ");
        //本表的关联字段
        sql.append(getDefaultAlias(entityClass).trim()).append(".");
        // The local side uses the @Column name when present, otherwise the Java field name
        // unconverted; it does not go through entityColumn.getColumn().
        if (entityColumn.getEntityField().isAnnotationPresent(Column.class)) {
            sql.append(entityColumn.getEntityField().getAnnotation(Column.class).name());
        } else {
            //默认使用属性名
            sql.append(entityColumn.getEntityField().getName());
        }
        return sql.toString();
    }

    /**
     * 带有默认别名的where条件
     *
     * @param entityClass
     * @return
     */
    public static String wherePKColumnsWithDefaultAlias(Class<?> entityClass) {
        return wherePKColumnsWithDefaultAlias(entityClass, false);
    }

    /**
     * 带有默认别名的where条件
     *
     * @param entityClass
     * @return
     */
    public static String wherePKColumnsWithDefaultAlias(Class<?> entityClass, boolean useVersion) {
        return wherePKColumnsWithDefaultAlias(entityClass, null, useVersion);
    }

    /**
     * 带有默认别名 且 追加了前缀，与非别名的后台判断 mapper "SqlHelper.pk" 对应
     *
     * @param entityClass
     * @param entityName
     * @param useVersion
     * @return
     */
    public static String wherePKColumnsWithDefaultAlias(Class<?> entityClass, String entityName, boolean useVersion) {
        StringBuilder sql = new StringBuilder();
        // MyBatis's <where> element removes the leading AND, so each key column can be emitted
        // with " AND "; for User with key id this gives roughly "<where> AND User.id =
        // #{id}</where>", and the placeholder is prefixed with entityName when one is given.
        sql.append("<where>");
        Set<EntityColumn> columnSet = EntityHelper.getPKColumns(entityClass);
        for (EntityColumn column : columnSet) {
            sql.append(" AND ");
            sql.append(getDefaultAlias(entityClass).trim()).append(".");
            //索引方式的参数key
            sql.append(column.getColumnEqualsHolder(entityName));
        }
        if (useVersion) {
            sql.append(SqlHelper.whereVersion(entityClass));
        }
        sql.append("</where>");
        return sql.toString();
    }

    /**
     * 取所有的实体class对应的表别名pk
     * <p>
     *
     * @param entityClass
     * @return
     */
    public static String wherePKColumnsWithAlias(Class<?> entityClass) {
        StringBuilder sql = new StringBuilder();
        // The whole fragment is empty when the parameter is null; otherwise the text returned by
        // andNotLogicDelete is placed directly before the first key condition with no separator
        // added here.
        sql.append("<if test=\"_parameter != null\">\n");
        //逻辑删除条件
        sql.append("   ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@andNotLogicDelete(_parameter)}\n");
        Set<EntityColumn> columnSet = EntityHelper.getPKColumns(entityClass);
        boolean first = true;
        for (EntityColumn column : columnSet) {
            // The first flag keeps AND off the first key condition, since this fragment has no
            // <where> to strip it.
            if (!first) {
                sql.append(" AND ");
            }
            first = false;
            //从参数中获取表别名
            sql.append("${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getTableAlias(_parameter)}").append(".");
            sql.append(column.getColumn());
            sql.append(" = ");
            //主键值取自参数的 primaryKey 属性；联合主键时取 primaryKey 的同名属性
            sql.append("#{");
            sql.append("primaryKey");
            // Trace: a single key id gives "alias.id = #{primaryKey}"; keys a and b give "alias.a
            // = #{primaryKey.a} AND alias.b = #{primaryKey.b}".
            if (columnSet.size() > 1) {
                sql.append(".").append(column.getProperty());
            }
            // jdbcType and typeHandler are added to the placeholder only when the column declares
            // them, e.g. #{primaryKey, jdbcType=VARCHAR}.
            if (column.getJdbcType() != null) {
                sql.append(", jdbcType=");
                sql.append(column.getJdbcType().toString());
            }
            if (column.getTypeHandler() != null) {
                sql.append(", typeHandler=");
                sql.append(column.getTypeHandler().getCanonicalName());
            }
            sql.append("}");
        }
        sql.append("</if>\n");
        return sql.toString();
    }

    /**
     * 逻辑删除条件
     *
     * @param entityClass
     * @param isDeleted
     * @return
     */
    public static String whereLogicDelete(Class<?> entityClass, boolean isDeleted) {
        // When SqlHelper yields an empty string nothing is added; otherwise the leading AND chains
        // the condition onto one already written.
        String value = SqlHelper.logicDeleteColumnEqualsValue(entityClass, isDeleted);
        return "".equals(value) ? "" : " AND " + value;
    }


    /**
     * 获取查询字段，带默认别名版本
     *
     * @return
     */
    public static String exampleSelectColumnsWithDefaultAlias(Class<?> entityClass) {
        StringBuilder sql = new StringBuilder();
        sql.append("<choose>");
        sql.append("<when test=\"@tk.mybatis.mapper.util.OGNL@hasSelectColumns(_parameter)\">");
        // The foreach open and separator both carry the alias, so selected columns a and b render
        // as "User.a,User.b"; each name is substituted with ${}, so it enters the SQL as text, not
        // as a parameter.
        sql.append("<foreach collection=\"_parameter.selectColumns\" item=\"selectColumn\" open=\"");
        //加上别名
        sql.append(getDefaultAlias(entityClass).trim()).append(".");
        sql.append("\" separator=\",");
        //加上别名
        sql.append(getDefaultAlias(entityClass).trim()).append(".");
        sql.append("\">");
        sql.append("${selectColumn}");
        sql.append("</foreach>");
        sql.append("</when>");
        sql.append("<otherwise>");
        // Without an explicit selection, all entity columns are listed followed by the
        // associated-table columns, whose leading comma joins the two lists.
        sql.append(getAllColumnsWithDefaultAlias(entityClass));
        //关联表字段
        sql.append(getAssociatedColumnsWithDefaultAlias(entityClass));
        sql.append("</otherwise>");
        sql.append("</choose>");
        return sql.toString();
    }


    /**
     * 获取 where 条件执行语句，带有条件替换
     *
     * @return
     */
    public static String exampleWhereClause() {
        // The outer trim wraps all criteria groups in one pair of parentheses and strips the
        // leading "and " or "or " of the first group; the inner trim does the same for the
        // conditions of each valid group. Condition text passes through
        // ExampleOGNL.getPropertyPrefix with the parameter before output, while values are bound
        // as #{} parameters; the four choose branches match conditions with no value, one value,
        // two between values and a list. No WHERE keyword is written here.
        return
                "<if test=\"_parameter != null\">\n" +
                    //逻辑删除条件
                    "    ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@andNotLogicDelete(_parameter)}\n" +
                    "    <trim prefix=\"(\" prefixOverrides=\"and |or \" suffix=\")\">\n" +
                    "    <foreach collection=\"oredCriteria\" item=\"criteria\">\n" +
                    "      <if test=\"criteria.valid\">\n" +
                    "        ${@tk.mybatis.mapper.util.OGNL@andOr(criteria)}" +
                    "        <trim prefix=\"(\" prefixOverrides=\"and |or \" suffix=\")\">\n" +
                    "        <foreach collection=\"criteria.criteria\" item=\"criterion\">\n" +
                    "          <choose>\n" +
                    "            <when test=\"criterion.noValue\">\n" +
                    "              ${@tk.mybatis.mapper.util.OGNL@andOr(criterion)} ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getPropertyPrefix(_parameter,criterion.condition)}\n" +
                    "            </when>\n" +
                    "            <when test=\"criterion.singleValue\">\n" +
                    "              ${@tk.mybatis.mapper.util.OGNL@andOr(criterion)} ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getPropertyPrefix(_parameter,criterion.condition)} #{criterion.value}\n" +
                    "            </when>\n" +
                    "            <when test=\"criterion.betweenValue\">\n" +
                    "              ${@tk.mybatis.mapper.util.OGNL@andOr(criterion)} ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getPropertyPrefix(_parameter,criterion.condition)} #{criterion.value} and #{criterion.secondValue}\n" +
                    "            </when>\n" +
                    "            <when test=\"criterion.listValue\">\n" +
                    "              ${@tk.mybatis.mapper.util.OGNL@andOr(criterion)} ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getPropertyPrefix(_parameter,criterion.condition)}\n" +
                    "              <foreach close=\")\" collection=\"criterion.value\" item=\"listItem\" open=\"(\" separator=\",\">\n" +
                    "                #{listItem}\n" +
                    "              </foreach>\n" +
                    "            </when>\n" +
                    "          </choose>\n" +
                    "        </foreach>\n" +
                    "        </trim>\n" +
                    "      </if>\n" +
                    "    </foreach>\n" +
                    "    </trim>\n" +
                    "</if>\n";
    }

    /**
     * 根据ognl判定 是否存在多表查询或者leftJoin，如果不存在，则使用默认的类名作为表别名
     *
     * @return
     */
    public static String isUseAlias(Class<?> entityClass) {
        StringBuilder sql = new StringBuilder();
        sql.append("\n<choose>\n");
        // When ExampleOGNL.useAlias is true the alias comes from the parameter's tableAlias
        // property, such as the one set by BaseExample.addAlias; otherwise the class name is used.
        sql.append("  <when test=\"@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@useAlias(_parameter)\">\n");
        sql.append("    ${tableAlias}\n");
        sql.append("  </when>\n");
        sql.append("  <otherwise>\n");
        sql.append("    ").append(getDefaultAlias(entityClass).trim()).append("\n");
        sql.append("  </otherwise>\n");
        sql.append("</choose>\n");
        return sql.toString();
    }

    /**
     * 判断是否存在多表查询，存在时拼接 left join 语句
     *
     * @return
     */
    public static String isUseLeftJoin() {
        StringBuilder sql = new StringBuilder();
        // The join text is produced entirely at run time by ExampleOGNL.leftJoin, and only when
        // useMultiTableSelectAndLeftJoin holds for the parameter.
        sql.append("<if test=\"@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@useMultiTableSelectAndLeftJoin(_parameter)\">\n");
        sql.append("  ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@leftJoin(_parameter)}\n");
        sql.append("</if>\n");
        return sql.toString();
    }

    public static String exampleSelectColumns() {
        StringBuilder sql = new StringBuilder();
        sql.append("<choose>\n");
        sql.append("  <when test=\"@tk.mybatis.mapper.util.OGNL@hasSelectColumns(_parameter)\">\n");
        // Unlike exampleSelectColumnsWithDefaultAlias, both branches defer the column list to
        // ExampleOGNL at run time, so no entity class is needed.
        sql.append("    ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@selectColumns(_parameter)}\n");
        sql.append("  </when>\n");
        sql.append("  <otherwise>\n");
        sql.append("    ${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@selectAllColumns(_parameter)}\n");
        sql.append("  </otherwise>\n");
        sql.append("</choose>\n");
        return sql.toString();
    }

    /**
     * 是否包含保护字段
     *
     * @param entityClass
     * @return
     */
    public static boolean hasProtectedColumn(Class<?> entityClass) {
        // Also throws when the entity has more than one @Protected field, since it runs the full
        // scan in getProtectedColumn.
        return getProtectedColumn(entityClass) != null;
    }

    /**
     * 获取Protected 保护字段
     *
     * @param entityClass
     * @return
     */
    public static EntityColumn getProtectedColumn(Class<?> entityClass) {
        EntityColumn fieldPro = null;
        Set<EntityColumn> columnSet = EntityHelper.getColumns(entityClass);
        boolean hasProtected = false;
        // The scan continues after the first match so that a second @Protected field is detected;
        // a class with none returns null.
        for (EntityColumn column : columnSet) {
            if (column.getEntityField().isAnnotationPresent(Protected.class)) {
                if (hasProtected) {
                    throw new BaseException(entityClass.getCanonicalName() + " 中包含多个带有 @Protected 注解的字段，一个类中只能存在一个带有 @Protected 注解的字段!");
                } else {
                    hasProtected = true;
                    fieldPro = column;
                }
            }
        }
        return fieldPro;
    }

    /**
     * 获取保护字段的条件值
     *
     * @return
     */
    public static String protectedColumnEqualsValue(Class<?> entityClass) {
        EntityColumn fieldPro = getProtectedColumn(entityClass);
        if (fieldPro != null) {
            return protectedColumnEqualsValue(fieldPro);
        }
        return "";
    }

    /**
     * 获取保护字段的条件值
     *
     * @return
     */
    public static String protectedColumnEqualsValue(EntityColumn column) {
        String result = "";
        // Yields e.g. "status = 0" for a column status whose notProtectedValue is 0; the value is
        // written into the text as a literal, and a column without @Protected yields an empty
        // string.
        if (column.getEntityField().isAnnotationPresent(Protected.class)) {
            result = column.getColumn() + " = " + getProtectedValue(column);
        }
        return result;
    }


    /**
     * 获取保护字段的非保护值
     *
     * @return
     */
    public static int getProtectedValue(EntityColumn column) {
        // Checked first because getAnnotation would otherwise return null and the next call would
        // throw NullPointerException.
        if (!column.getEntityField().isAnnotationPresent(Protected.class)) {
            throw new BaseException(column.getColumn() + " 没有 @Protected 注解!");
        }
        Protected pro = column.getEntityField().getAnnotation(Protected.class);
        return pro.notProtectedValue();
    }


    public static String orgWhereClause(OrgFilter orgFilter, Class<?> entityClass) {
        StringBuilder sql = new StringBuilder();
        // 在where 条件前引入 and
        if (SqlHelper.hasLogicDeleteColumn(entityClass)) {
            sql.append(" and ");
        } else {//如果实体类没有逻辑删除字段,则仅在存在 Example 时引入 and
            sql.append("<if test=\"@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@hasExample(_parameter)\">\n");
            sql.append(" and ");
            sql.append("</if>\n");
        }
        sql.append("${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getTableAlias(_parameter)}").append(".");
        // The column names tenantId and orgId are written literally, not looked up in the entity's
        // column map, and the tokens #_TENANTID and #_ORGID stay in the SQL text as written; they
        // are not MyBatis #{} placeholders.
        sql.append("tenantId").append(" = ").append("#_TENANTID");
        // With tenantOnly the clause stops at the tenant condition, e.g. " and User.tenantId =
        // #_TENANTID" when the alias text is User.
        if (!orgFilter.tenantOnly()) {
            sql.append(" and ");
            sql.append("${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getTableAlias(_parameter)}").append(".");
            sql.append("orgId").append(" = ").append("#_ORGID");
        }
        return sql.toString();
    }

    public static String orgWherePKClause(OrgFilter orgFilter, Class<?> entityClass) {
        StringBuilder sql = new StringBuilder();
        // 在where 条件前引入 and
        sql.append(" and ");
        sql.append("${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getTableAlias(_parameter)}").append(".");
        sql.append("tenantId").append(" = ").append("#_TENANTID");
        if (!orgFilter.tenantOnly()) {
            sql.append(" and ");
            sql.append("${@com.renrelin.msf.commons.base.support.provider.ExampleOGNL@getTableAlias(_parameter)}").append(".");
            sql.append("orgId").append(" = ").append("#_ORGID");
        }
        return sql.toString();
    }
}
