/*
 * Static helpers that MyBatis dynamic SQL calls through OGNL expressions to turn an example
 * parameter into SQL fragments: table aliases, LEFT JOIN clauses, select column lists, column
 * prefixes and logic-delete conditions. All methods except useAlias check the parameter's runtime
 * type first and return false or an empty string when it does not match, so a template can pass
 * any parameter to them. Alias-qualified output uses the example's own alias when one is set and
 * otherwise the entity's default alias from CustomSqlHelper. The one exception is
 * andNotLogicDeleteWithDefault, which always writes this_.
 */
package com.renrelin.msf.commons.base.support.provider;

import com.renrelin.msf.commons.base.support.multitable.MultiTableExample;
import com.renrelin.msf.commons.base.support.multitable.MultiTableSelectExample;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.SqlHelper;

/**
 * 此工具类做为OGNL表达式，动态参数解析sql使用
 */
public class ExampleOGNL {

    private static final Logger logger = LoggerFactory.getLogger(ExampleOGNL.class);

    /**
     * 对于xml使用别名
     */
    public static boolean useAlias(Object parameter) {
        // Null gives false; a non-null parameter must be a BaseExample, because it is cast without
        // a type check.
        if (parameter != null) {
            BaseExample sbe = (BaseExample) parameter;
            String tableAlias = sbe.getTableAlias();
            // Only a non-empty alias returns true, so null and an empty alias both count as no
            // alias.
            if (StringUtils.isNotEmpty(tableAlias)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当parameter是多表查询时，需要使用leftJoin
     *
     * @param parameter
     * @return
     */
    public static boolean useMultiTableSelectAndLeftJoin(Object parameter) {
        // Only a MultiTableExample can request joins, and the flag it carries decides; any other
        // type, including null, gives false.
        if (parameter instanceof MultiTableExample) {
            MultiTableExample mse = (MultiTableExample) parameter;
            return mse.isLeftJoinFlag();
        }
        return false;
    }

    /**
     * leftJoin的sql语句拼接
     *
     * @param parameter
     * @return
     */
    public static String leftJoin(Object parameter) {
        // Builds one LEFT JOIN per entry of the associated map, in that map's iteration order; a
        // non-multi-table parameter or an empty map yields an empty string.
        StringBuilder sql = new StringBuilder();
        if (parameter instanceof MultiTableExample) {
            MultiTableExample example = (MultiTableExample) parameter;
            Map<String, String> associatedMap = example.getAssociatedMap();
            Map<String, String> leftJoinOnsMap = example.getLeftJoinOnsMap();
            for (Map.Entry<String, String> entry : associatedMap.entrySet()) {
                String alias = entry.getKey();
                sql.append(" LEFT JOIN ");
                // The key is the alias and the value is the table name, and the ON condition is
                // looked up by the same alias, e.g. {b -> t_order} with ON text a.id = b.a_id
                // gives " LEFT JOIN t_order b ON a.id = b.a_id".
                sql.append(associatedMap.get(alias)).append(" ").append(alias);
                sql.append(" ON ");
                sql.append(leftJoinOnsMap.get(alias));
            }
        }
        return sql.toString();
    }

    /**
     * MultiTableSelectExample的selectColumns处理
     *
     * @return
     */
    public static String selectColumns(Object parameter) {
        StringBuilder sql = new StringBuilder();
        if (parameter instanceof MultiTableSelectExample) {
            MultiTableSelectExample example = (MultiTableSelectExample) parameter;
            Set<String> selectColumns = example.getSelectColumns();
            for (String column : selectColumns) {
                // Each selected column is qualified with the trimmed example alias, or the
                // entity's default alias when none is set, e.g. alias t with columns id and name
                // yields "t.id, t.name".
                sql.append(example.getTableAlias() != null ? example.getTableAlias().trim() : CustomSqlHelper.getDefaultAlias(example.getEntityClass()).trim());
                sql.append(".");
                sql.append(column);
                sql.append(", ");
            }
            // Associated columns are appended as given with no alias added, so they must already
            // carry any qualifier they need.
            Set<String> associatedColumns = example.getAssociatedColumns();
            if (associatedColumns != null) {
                for (String column : associatedColumns) {
                    sql.append(column);
                    sql.append(", ");
                }
            }
        }
        // Strips the single trailing ", " left by the loops; with no columns the result is an
        // empty string.
        return StringUtils.removeEnd(sql.toString(), ", ");
    }

    /**
     * MultiTableSelectExample的selectAllColumns处理
     *
     * @return
     */
    public static String selectAllColumns(Object parameter) {
        StringBuilder sql = new StringBuilder();
        if (parameter instanceof MultiTableSelectExample) {
            MultiTableSelectExample example = (MultiTableSelectExample) parameter;
            // Takes every mapped column of the entity class as reported by EntityHelper, rather
            // than a caller-chosen set, and qualifies each one the same way selectColumns does.
            Set<EntityColumn> columnSet = EntityHelper.getColumns(example.getEntityClass());
            for (EntityColumn entityColumn : columnSet) {
                sql.append(example.getTableAlias() != null ? example.getTableAlias().trim() : CustomSqlHelper.getDefaultAlias(example.getEntityClass()).trim());
                sql.append(".");
                sql.append(entityColumn.getColumn());
                sql.append(", ");
            }
            Set<String> associatedColumns = example.getAssociatedColumns();
            if (associatedColumns != null) {
                for (String column : associatedColumns) {
                    sql.append(column);
                    sql.append(", ");
                }
            }
        }
        return StringUtils.removeEnd(sql.toString(), ", ");
    }

    /**
     * 获取表别名，未设置时使用默认别名
     *
     * @param parameter
     * @return
     */
    public static String getTableAlias(Object parameter) {
        String sql = "";
        // A parameter that is not a BaseExample, including null, gives an empty alias.
        if (parameter instanceof BaseExample) {
            BaseExample example = (BaseExample) parameter;
            // An explicitly set alias wins even if it is blank after trimming; only null falls
            // back to the entity's default alias.
            String alias = example.getTableAlias() != null ? example.getTableAlias().trim() : CustomSqlHelper
                    .getDefaultAlias(example.getEntityClass()).trim();
            sql += alias;
        }
        return sql;
    }


    /**
     * example中添加组合查询 由于xml中的关键字不好区分传过来的是字段还是别名.列名，所以如果有.别名则是新的组合查询
     *
     * @param parameter
     * @param condition
     */
    public static String getPropertyPrefix(Object parameter, Object condition) {
        String sql = "";
        // A condition that is not a string, or is empty, yields an empty string.
        if (condition instanceof String) {
            String con = (String) condition;
            // Any dot means the text already names alias.column, e.g. b.name is returned
            // unchanged.
            if (StringUtils.contains(con, ".")) {
                sql = con;
            } else {
                if (StringUtils.isNotEmpty(con)) {
                    // A bare column is qualified with the example alias, e.g. name with alias t
                    // becomes t.name.
                    sql = getTableAlias(parameter) + "." + con;
                }
            }
        }
        return sql;
    }


    /**
     * 逻辑删除
     *
     * @param parameter
     * @return
     */
    public static String andNotLogicDelete(Object parameter) {
        String result = "";
        if (parameter instanceof MultiTableSelectExample) {
            MultiTableSelectExample example = (MultiTableSelectExample) parameter;
            Map<String, EntityColumn> propertyMap = example.getPropertyMap();
            // Each @LogicDelete column overwrites result, so when there are several such columns
            // only the last one in the map's iteration order is kept.
            for (Map.Entry<String, EntityColumn> entry : propertyMap.entrySet()) {
                EntityColumn column = entry.getValue();
                if (column.getEntityField().isAnnotationPresent(LogicDelete.class)) {
                    // Produces alias.column = value, where value is what SqlHelper returns for
                    // this column with the flag false.
                    result = getTableAlias(parameter) + "." + column.getColumn() + " = " + SqlHelper
                            .getLogicDeletedValue(column, false);
                    // Appends " and " only when criteria or a primary key will follow in the same
                    // WHERE, so the fragment can precede them without leaving a dangling AND.
                    if ((example.getOredCriteria() != null && example.getOredCriteria().size() != 0) || example
                            .getPrimaryKey() != null) {
                        result += " and ";
                    }
                }
            }
        }
        return result;
    }

    /**
     * 逻辑删除
     *
     * @param parameter
     * @return
     */
    public static String andNotLogicDeleteWithDefault(Object parameter) {
        String result = "";
        if (parameter instanceof tk.mybatis.mapper.entity.Example) {
            tk.mybatis.mapper.entity.Example example = (tk.mybatis.mapper.entity.Example) parameter;
            Map<String, EntityColumn> propertyMap = example.getPropertyMap();
            for (Map.Entry<String, EntityColumn> entry : propertyMap.entrySet()) {
                EntityColumn column = entry.getValue();
                if (column.getEntityField().isAnnotationPresent(LogicDelete.class)) {
                    // Same as andNotLogicDelete but for any tk.mybatis Example, using the fixed
                    // alias this_ instead of a resolved one.
                    result = "this_." + column.getColumn() + " = " + SqlHelper
                            .getLogicDeletedValue(column, false);
                    // Only the ored criteria decide whether " and " follows; the primary key is
                    // not considered here.
                    if ((example.getOredCriteria() != null && example.getOredCriteria().size() != 0)) {
                        result += " and ";
                    }
                }
            }
        }
        return result;
    }


    /**
     * 是否存在查询条件
     *
     * @param parameter
     * @return
     */
    public static boolean hasExample(Object parameter) {
        boolean result = false;
        if (parameter instanceof tk.mybatis.mapper.entity.Example) {
            tk.mybatis.mapper.entity.Example example = (tk.mybatis.mapper.entity.Example) parameter;
            // True only for an Example whose ored-criteria list is non-null and non-empty; the
            // criteria themselves are not inspected.
            if ((example.getOredCriteria() != null && example.getOredCriteria().size() != 0)) {
                result = true;
            }
        }
        return result;
    }

}
