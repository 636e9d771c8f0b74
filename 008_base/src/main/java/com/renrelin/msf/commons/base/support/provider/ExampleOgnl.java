/*
 * Static helpers take the statement parameter as a plain Object, check its type, and return either
 * a yes/no flag or a piece of SQL text. An argument of an unexpected type yields false or an empty
 * string rather than an error, except in useAlias. Column prefixes all follow one alias rule: the
 * example's own table alias, trimmed, or else the default alias CustomSqlHelper gives for the
 * entity class.
 */
package com.renrelin.msf.commons.base.support.provider;

import com.renrelin.msf.commons.base.support.multitable.MultiTableExample;
import com.renrelin.msf.commons.base.support.multitable.MultiTableSelectExample;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.SqlHelper;

public class ExampleOgnl {

    /**
     * True when the example carries a non-empty table alias, and false for null. A non-null
     * argument must be a BaseExample, since it is cast without a type check.
     */
    public static boolean useAlias(Object parameter) {
        if (null != parameter) {
            BaseExample sbe = (BaseExample) parameter;
            String tableAlias = sbe.getTableAlias();
            return StringUtils.isNotEmpty(tableAlias);
        } else {
            return false;
        }
    }

    /**
     * Only a MultiTableExample with its left-join flag set returns true; every other argument,
     * null included, returns false.
     */
    public static boolean useMultiTableSelectAndLeftJoin(Object parameter) {
        if (parameter instanceof MultiTableExample) {
            MultiTableExample mse = (MultiTableExample) parameter;
            return mse.isLeftJoinFlag();
        }
        return false;
    }

    /**
     * Builds one LEFT JOIN per entry of the associated map, which maps an alias to its table,
     * taking the ON condition stored under the same alias in the left-join map. An entry u -> user
     * with condition u.id = this_.user_id gives " LEFT JOIN user u ON u.id = this_.user_id". Each
     * clause starts with a space so it can follow the table name directly, and joins come out in
     * the map's iteration order.
     */
    public static String leftJoin(Object parameter) {
        final StringBuilder sql = new StringBuilder();

        if (parameter instanceof MultiTableExample) {
            MultiTableExample example = (MultiTableExample) parameter;
            Map<String, String> associatedMap = example.getAssociatedMap();
            Map<String, String> leftJoinOnsMap = example.getLeftJoinOnsMap();
            for(Map.Entry<String, String> entry : associatedMap.entrySet()) {
                String alias = entry.getKey();
                sql.append(" LEFT JOIN ");
                sql.append(associatedMap.get(alias)).append(" ").append(alias);
                sql.append(" ON ");
                sql.append(leftJoinOnsMap.get(alias));
            }
        }

        return sql.toString();
    }

    /**
     * Qualifies each chosen column with the alias, then adds the associated columns as given. With
     * alias t, columns id and name and associated column u.name, the result is "t.id, t.name,
     * u.name"; with nothing to list it is empty.
     */
    public static String selectColumns(Object parameter) {
        StringBuilder sql = new StringBuilder();

        if (parameter instanceof MultiTableSelectExample) {
            MultiTableSelectExample example = (MultiTableSelectExample) parameter;
            Set<String> selectColumns = example.getSelectColumns();
            for (String column : selectColumns) {
                sql.append(example.getTableAlias() != null ? example.getTableAlias().trim() : CustomSqlHelper.getDefaultAlias(example.getEntityClass()).trim());
                sql.append(".");
                sql.append(column);
                sql.append(", ");
            }
            Set<String> associatedColumns = example.getAssociatedColumns();
            if(associatedColumns != null) {
                for(String column : associatedColumns) {
                    sql.append(column);
                    sql.append(", ");
                }
            }
        }
        // Every column was followed by ", ", so only the final separator is stripped.
        return StringUtils.removeEnd(sql.toString(), ", ");
    }

    /**
     * Same as selectColumns, but the qualified list covers every column EntityHelper records for
     * the entity class.
     */
    public static String selectAllColumns(Object parameter) {
        StringBuilder sql = new StringBuilder();

        if (parameter instanceof MultiTableSelectExample) {
            MultiTableSelectExample example = (MultiTableSelectExample) parameter;
            Set<EntityColumn> columnSet = EntityHelper.getColumns(example.getEntityClass());
            for (EntityColumn entityColumn : columnSet) {
                sql.append(example.getTableAlias() != null ? example.getTableAlias().trim() : CustomSqlHelper.getDefaultAlias(example.getEntityClass()).trim());
                sql.append(".");
                sql.append(entityColumn.getColumn());
                sql.append(", ");
            }
            Set<String> associatedColumns = example.getAssociatedColumns();
            if(associatedColumns != null) {
                for(String column : associatedColumns) {
                    sql.append(column);
                    sql.append(", ");
                }
            }
        }
        return StringUtils.removeEnd(sql.toString(), ", ");
    }

    /**
     * A set alias is trimmed and a null one falls back to the entity default; any argument that is
     * not a BaseExample, null included, gives an empty string.
     */
    public static String getTableAlias(Object parameter) {
        String sql = "";
        if (parameter instanceof BaseExample) {
            BaseExample example = (BaseExample) parameter;
            String alias = example.getTableAlias() != null ? example.getTableAlias().trim() : CustomSqlHelper.getDefaultAlias(example.getEntityClass()).trim();
            sql += alias;
        }
        return sql;
    }

    /**
     * Qualifies a column with the table alias unless it already contains a dot. With alias t,
     * "name" becomes "t.name" and "u.name" stays as it is; an empty or non-String condition gives
     * an empty string.
     */
    public static String getPropertyPrefix(Object parameter, Object condition) {
        String sql = "";
        if (condition instanceof String) {
            String con = (String) condition;
            if (StringUtils.contains(con, COLUMN_NAME_SPLIT_CHAR)) {
                // already added alias
                sql = con;
            } else if(StringUtils.isNotEmpty(con)) {
                sql = getTableAlias(parameter) + "." + con;
            }
        }
        return sql;
    }

    public static String andNotLogicDelete(Object parameter) {
        StringBuilder result = new StringBuilder();
        if (parameter instanceof MultiTableSelectExample) {
            MultiTableSelectExample example = (MultiTableSelectExample) parameter;
            Map<String, EntityColumn> propertyMap = example.getPropertyMap();
            for (Map.Entry<String, EntityColumn> entry : propertyMap.entrySet()) {
                EntityColumn column = entry.getValue();
                //只查询未逻辑删除的数据
                if (column.getEntityField().isAnnotationPresent(LogicDelete.class)) {
                    result.append(getTableAlias(parameter))
                            .append(".")
                            .append(column.getColumn())
                            .append(" = ")
                            .append(SqlHelper.getLogicDeletedValue(column, false));
                    // The trailing " and " is added only when ored criteria or a primary key will
                    // follow, so no dangling connective is left.
                    final boolean hasOtherCriteria = (example.getOredCriteria() != null && !example.getOredCriteria().isEmpty()) || example.getPrimaryKey() != null;
                    if (hasOtherCriteria) {
                        result.append(" and ");
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Variant for a plain Example: the column is always qualified with the fixed alias this_, and
     * only non-empty ored criteria decide whether " and " follows.
     */
    public static String andNotLogicDeleteWithDefault(Object parameter) {
        StringBuilder result = new StringBuilder();
        if (parameter instanceof Example) {
            Example example = (Example) parameter;
            Map<String, EntityColumn> propertyMap = example.getPropertyMap();
            for (Map.Entry<String, EntityColumn> entry : propertyMap.entrySet()) {
                EntityColumn column = entry.getValue();
                //只查询未逻辑删除的数据
                if (column.getEntityField().isAnnotationPresent(LogicDelete.class)) {

                    result.append("this_").append(".")
                            .append(column.getColumn())
                            .append(" = ")
                            .append(SqlHelper.getLogicDeletedValue(column, false));
                    if (example.getOredCriteria() != null && !example.getOredCriteria().isEmpty()) {
                        result.append(" and ");
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * True only for an Example with at least one ored criteria group.
     */
    public static boolean hasExample(Object parameter) {
        boolean result = false;
        if (parameter instanceof Example) {
            Example example = (Example) parameter;
            if (example.getOredCriteria() != null && !example.getOredCriteria().isEmpty()) {
                result = true;
            }
        }
        return result;
    }

    private ExampleOgnl() {
    }

    /**
     * Any condition containing this character is taken by getPropertyPrefix as already qualified.
     */
    private static final String COLUMN_NAME_SPLIT_CHAR = ".";
}
