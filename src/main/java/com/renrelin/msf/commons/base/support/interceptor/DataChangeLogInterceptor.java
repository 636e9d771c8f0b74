/*
 * Records row-level change logs for MyBatis insert, update and delete statements after they run.
 * intercept lets the statement execute first. It then re-parses the bound SQL with a dialect
 * parser from the subclass's buildSQLStatementParser and dispatches by command type to logInsert,
 * logUpdate or logDelete. Each builds a DataChangeLog through initDataChangeLog, fills new values
 * and the affected id from SQL literals or from the MyBatis parameter via formatValue and
 * formatObject, and hands it to LogUtils.logDataChange. Only simple shapes are logged: single-row
 * inserts, and updates or deletes filtered by id = value or id IN literals, plus, for updates when
 * enabled, id = value AND a deleted-flag equality.
 */
package com.renrelin.msf.commons.base.support.interceptor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOperator;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLInListExpr;
import com.alibaba.druid.sql.ast.expr.SQLValuableExpr;
import com.alibaba.druid.sql.ast.expr.SQLVariantRefExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.parser.SQLStatementParser;
import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.base.util.IpUtils;
import com.renrelin.msf.commons.base.util.LogUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.log.model.ChangeFieldInfo;
import com.renrelin.msf.log.model.DataChangeLog;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.session.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Log the data change.
 */
public abstract class DataChangeLogInterceptor implements Interceptor {

    /**
     * Named after the runtime class, so entries show the concrete subclass rather than this
     * abstract type.
     */
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Source of the data-log settings read on every call: the ignored table names, whether a
     * deleted-flag condition may be ignored in update filters, and that flag's column name.
     */
    private final CommonsBaseProperties commonsBaseProperties;
    /**
     * Shared serializer used by formatObject for parameter values that are not simple scalar
     * values.
     */
    private final Gson gson = new Gson();

    protected DataChangeLogInterceptor(CommonsBaseProperties commonsBaseProperties) {
        this.commonsBaseProperties = commonsBaseProperties;
    }

    /**
     * 拦截增删改方法,记录数据改动日志.
     * @param invocation invocation
     * @return object
     * @throws Throwable throwable
     */
    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // The statement runs before any logging, so a log is written only after it returns
        // normally; if it throws, nothing is logged. Its result is returned unchanged.
        Object result = invocation.proceed();

        // Only calls whose first argument is a MappedStatement, as in Executor.update, are logged;
        // other intercepted calls pass straight through.
        if (invocation.getArgs()[0] instanceof MappedStatement) {
            try {
                MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
                // 获取命令类型
                SqlCommandType sqlCommandType = mappedStatement.getSqlCommandType();

                // 获取参数
                Object parameter = null;
                // The parameter argument is optional; with no second argument it stays null, and
                // logInsert then writes nothing.
                if (invocation.getArgs().length > 1) {
                    parameter = invocation.getArgs()[1];
                }

                // 获取sql语句
                BoundSql boundSql = mappedStatement.getBoundSql(parameter);

                // 根据不同的类型,解析日志
                switch (sqlCommandType) {
                    case INSERT:
                        logInsert(boundSql, mappedStatement.getConfiguration(), parameter);
                        break;
                    case UPDATE:
                        logUpdate(boundSql, mappedStatement.getConfiguration(), parameter);
                        break;
                    case DELETE:
                        logDelete(boundSql, mappedStatement.getConfiguration(), parameter);
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                // Parse errors and lookup failures are reported here and swallowed, so a problem
                // while logging does not fail a write that has already succeeded.
                logger.error(ex.getMessage(), ex);
            }
        }

        return result;
    }

    /**
     * 记录新增数据.
     * @param boundSql boundSql
     * @param configuration configuration
     * @param parameter parameter
     */
    private void logInsert(BoundSql boundSql, Configuration configuration, Object parameter) {
        // The SQL still contains JDBC ? placeholders; the actual values come from the parameter
        // object, not from this text.
        SQLStatementParser sqlStatementParser = buildSQLStatementParser(boundSql.getSql());
        SQLStatement sqlStatement = sqlStatementParser.parseInsert();
        // Parsing happens before this check, so malformed SQL still throws, and intercept catches
        // it, even when there is no parameter.
        if (parameter == null) {
            return;
        }

        if (sqlStatement instanceof SQLInsertStatement) {
            SQLInsertStatement sqlInsertStatement = (SQLInsertStatement) sqlStatement;

            // The ignore list is checked against the lower-cased simple table name, so configured
            // entries only match when written in lower case.
            if (commonsBaseProperties.getDataLog().getIgnoreTables().contains(
                    sqlInsertStatement.getTableName().getSimpleName().toLowerCase())) {
                return;
            }
            MetaObject metaObject = configuration.newMetaObject(parameter);
            List<SQLExpr> columns = sqlInsertStatement.getColumns();
            List<SQLInsertStatement.ValuesClause> valuesList = sqlInsertStatement.getValuesList();


            // 插入多条,目前不处理.
            if (valuesList.size() != 1) {
                return;
            }

            List<SQLExpr> values = valuesList.get(0).getValues();
            // 字段数与值的数量一致时才记录
            if (columns.size() == values.size()) {

                // 初始化DataChangeLog
                DataChangeLog dataChangeLog = initDataChangeLog("insert",
                        sqlInsertStatement.getTableName().getSimpleName());
                // Index into boundSql.getParameterMappings(); it advances once per ? value read,
                // matching placeholders left to right.
                int paramIndex = 0;

                for (int i = 0; i < columns.size(); i++) {
                    SQLExpr column = columns.get(i);

                    // Columns that are not plain identifiers are skipped and get no field entry.
                    if (column instanceof SQLIdentifierExpr) {
                        SQLIdentifierExpr columnExpr = (SQLIdentifierExpr) column;

                        ChangeFieldInfo changeFieldInfo = new ChangeFieldInfo();

                        // 新增,所有字段均发生了变化
                        changeFieldInfo.setHasChanged(true);

                        SQLExpr value = values.get(i);
                        if (value instanceof SQLVariantRefExpr) {
                            String name = ((SQLVariantRefExpr) value).getName();
                            // A JDBC "?" placeholder has no name, so its parameter mapping is
                            // taken by position, in the order the placeholders appear. For
                            // example, INSERT INTO t (user_name) VALUES (?) reads "userName".
                            changeFieldInfo.setNewValue(formatValue(boundSql, metaObject, ("?".equals(name)
                                    ? boundSql.getParameterMappings().get(paramIndex++).getProperty() : name)));
                        } else if (value instanceof SQLValuableExpr) {
                            // Literals written in the SQL are used directly; a numeric literal 5
                            // is stored as "5".
                            Object fieldValue = ((SQLValuableExpr) value).getValue();
                            changeFieldInfo.setNewValue(formatObject(fieldValue));
                        } else if (value != null) {
                            // Other expressions, such as function calls, are stored as their SQL text.
                            changeFieldInfo.setNewValue(value.toString());
                        }

                        // A column named id, in any case, also becomes the record's dataId; VALUES
                        // (?) bound to an id of 42 gives dataId "42". Without an id column, dataId
                        // stays unset.
                        if ("id".equalsIgnoreCase(columnExpr.getName())) {
                            dataChangeLog.setDataId(changeFieldInfo.getNewValue());
                        }

                        // Fields are keyed by the column name as written in the SQL, not by the
                        // Java property name.
                        dataChangeLog.getFields().put(columnExpr.getName(), changeFieldInfo);
                    }
                }

                // Reached only when column and value counts match; a mismatch produces no log.
                LogUtils.logDataChange(dataChangeLog);

            }
        }
    }

    /**
     * 记录更新数据.
     * @param boundSql boundSql
     * @param configuration configuration
     * @param parameter parameter
     */
    private void logUpdate(BoundSql boundSql, Configuration configuration, Object parameter) {

        SQLStatementParser sqlStatementParser = buildSQLStatementParser(boundSql.getSql());
        // Unlike logInsert there is no null-parameter check, so a null parameter reaches
        // configuration.newMetaObject in the handlers.
        SQLUpdateStatement sqlUpdateStatement = sqlStatementParser.parseUpdateStatement();

        if (commonsBaseProperties.getDataLog().getIgnoreTables().contains(
                sqlUpdateStatement.getTableName().getSimpleName().toLowerCase())) {
            return;
        }

        // 通过id更新
        if (sqlUpdateStatement.getWhere() instanceof SQLBinaryOpExpr
                && ((SQLBinaryOpExpr) sqlUpdateStatement.getWhere()).getOperator()
                .equals(SQLBinaryOperator.Equality)) {

            // A single equality such as id = ?; handleEqUpdate itself checks that the column is
            // id.
            handleEqUpdate(sqlUpdateStatement, (SQLBinaryOpExpr) sqlUpdateStatement.getWhere(),
                    boundSql, configuration, parameter);

        } else if (commonsBaseProperties.getDataLog().isIgnoreDeletedWhere()
                && sqlUpdateStatement.getWhere() instanceof SQLBinaryOpExpr
                && ((SQLBinaryOpExpr) sqlUpdateStatement.getWhere()).getOperator()
                .equals(SQLBinaryOperator.BooleanAnd)) {

            // 对where条件中只包括id和删除标记字段的更新操作,忽略删除标记条件,按id更新处理.
            SQLExpr idExpr = null;
            // For WHERE id = ? AND deleted = 0, checkDeletedExpr recognizes the deleted side and
            // the other side becomes idExpr.
            SQLBinaryOpExpr where = (SQLBinaryOpExpr) sqlUpdateStatement.getWhere();

            // The deleted-flag condition may be on either side; if neither side matches, idExpr
            // stays null and nothing is logged.
            if (checkDeletedExpr(where.getLeft())) {
                idExpr = where.getRight();
            } else if (checkDeletedExpr(where.getRight())) {
                idExpr = where.getLeft();
            }

            // Only an equality is accepted on the remaining side; a nested AND or any other
            // operator writes no log.
            if (idExpr instanceof SQLBinaryOpExpr
                    && ((SQLBinaryOpExpr) idExpr).getOperator().equals(SQLBinaryOperator.Equality)) {
                handleEqUpdate(sqlUpdateStatement, (SQLBinaryOpExpr) idExpr,
                        boundSql, configuration, parameter);
            }

        } else if ((sqlUpdateStatement.getWhere()) instanceof SQLInListExpr) {
            // 批量更新
            SQLInListExpr where = (SQLInListExpr) sqlUpdateStatement.getWhere();

            // WHERE id IN (...) writes one log per literal id. Any other filter shape, including
            // no WHERE at all, writes no log.
            handleInUpdate(sqlUpdateStatement, where, boundSql, configuration, parameter);

        }
    }

    /**
     * 判断是否删除.
     * @param sqlExpr sqlExpr
     * @return result
     */
    private boolean checkDeletedExpr(SQLExpr sqlExpr) {
        // True only for column = value where the column matches the configured deleted field name
        // case-insensitively; the right-hand value is not examined, so deleted = 1 matches as well
        // as deleted = 0.
        if (sqlExpr instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr sqlBinaryOpExpr = (SQLBinaryOpExpr) sqlExpr;

            return sqlBinaryOpExpr.getOperator().equals(SQLBinaryOperator.Equality)
                    && sqlBinaryOpExpr.getLeft() instanceof SQLIdentifierExpr
                    && ((SQLIdentifierExpr) sqlBinaryOpExpr.getLeft()).getName()
                    .equalsIgnoreCase(commonsBaseProperties.getDataLog().getDeletedFieldName());

        }

        return false;
    }

    /**
     * 处理以id相等的更新.
     */
    private void handleEqUpdate(SQLUpdateStatement sqlUpdateStatement,
                                SQLBinaryOpExpr where, BoundSql boundSql,
                                Configuration configuration, Object parameter) {

        // Only the left operand is checked for the column, so WHERE ? = id or WHERE user_id = ? is
        // not logged.
        SQLExpr left = where.getLeft();

        if (left instanceof SQLIdentifierExpr) {
            String leftName = ((SQLIdentifierExpr) left).getName();

            // The id column is matched case-insensitively, and its name is passed on as the lookup
            // name for a ? on the right side.
            if (leftName.equalsIgnoreCase("id")) {
                MetaObject metaObject = configuration.newMetaObject(parameter);
                // 构建update类型的dataChangeLog
                DataChangeLog dataChangeLog = buildUpdateDataChangeLog(sqlUpdateStatement, boundSql, metaObject);

                // SET values are collected first; logIdParamWhere then resolves the id and writes
                // the log.
                logIdParamWhere(boundSql, where, leftName, dataChangeLog, metaObject);

            }
        }
    }

    /**
     * 处理in更新.
     */
    private void handleInUpdate(SQLUpdateStatement sqlUpdateStatement, SQLInListExpr where,
                                BoundSql boundSql, Configuration configuration, Object parameter) {

        if (where.getExpr() instanceof SQLIdentifierExpr
                && ((SQLIdentifierExpr) where.getExpr()).getName().equalsIgnoreCase("id")) {
            MetaObject metaObject = configuration.newMetaObject(parameter);
            // 构建update类型的dataChangeLog
            DataChangeLog dataChangeLog = buildUpdateDataChangeLog(sqlUpdateStatement, boundSql, metaObject);

            DataChangeLog cloneDataChangeLog;
            // Only list items that are SQLValuableExpr produce a log; other items are skipped.
            for (SQLExpr sqlExpr: where.getTargetList()) {
                if (sqlExpr instanceof SQLValuableExpr) {
                    // Each copy keeps the template's changeTime and request details, so all rows
                    // of one statement share a single timestamp.
                    cloneDataChangeLog = new DataChangeLog();

                    // 复制fields外的属性
                    BeanUtils.copyProperties(dataChangeLog, cloneDataChangeLog, "fields");
                    // Each copy gets its own map and ChangeFieldInfo objects, so logs for
                    // different ids share no mutable field entries with the template or each
                    // other.
                    cloneDataChangeLog.setFields(new HashMap<>());

                    for (String field: dataChangeLog.getFields().keySet()) {
                        ChangeFieldInfo changeFieldInfo = new ChangeFieldInfo();
                        BeanUtils.copyProperties(dataChangeLog.getFields().get(field), changeFieldInfo);
                        cloneDataChangeLog.getFields().put(field, changeFieldInfo);
                    }
                    // With WHERE id IN (3, 7), two logs are written with dataId "3" and "7" and
                    // the same SET fields.
                    cloneDataChangeLog.setDataId(formatObject(((SQLValuableExpr) sqlExpr).getValue()));
                    LogUtils.logDataChange(cloneDataChangeLog);
                }
            }
        }

    }

    /**
     * 构建DataChangeLog.
     */
    private DataChangeLog buildUpdateDataChangeLog(SQLUpdateStatement sqlUpdateStatement,
                                                   BoundSql boundSql, MetaObject metaObject) {
        // An update log holds only the new SET values; old values are never read and hasChanged is
        // left unset, unlike logInsert.
        DataChangeLog dataChangeLog = initDataChangeLog("update", sqlUpdateStatement.getTableName().getSimpleName());
        // SET placeholders precede WHERE placeholders in the SQL, so counting ? from zero maps SET
        // values to the first parameter mappings; SET name = ?, age = ? reads mappings 0 and 1.
        int paramIndex = 0;

        for (SQLUpdateSetItem item: sqlUpdateStatement.getItems()) {
            // SET items whose column is not a plain identifier get no field entry.
            if (item.getColumn() instanceof SQLIdentifierExpr) {
                ChangeFieldInfo changeFieldInfo = new ChangeFieldInfo();

                if (item.getValue() instanceof SQLVariantRefExpr) {
                    String name = ((SQLVariantRefExpr) item.getValue()).getName();

                    changeFieldInfo.setNewValue(formatValue(boundSql, metaObject, ("?".equals(name)
                            ? boundSql.getParameterMappings().get(paramIndex++).getProperty() : name)));

                } else if (item.getValue() instanceof SQLValuableExpr) {
                    Object fieldValue = ((SQLValuableExpr) item.getValue()).getValue();

                    changeFieldInfo.setNewValue(formatObject(fieldValue));
                } else if (item.getValue() != null) {
                    // Other expressions, such as version = version + 1, are stored as their SQL
                    // text.
                    changeFieldInfo.setNewValue(item.getValue().toString());
                }

                dataChangeLog.getFields().put(((SQLIdentifierExpr) item.getColumn()).getName(), changeFieldInfo);
            }
        }
        return dataChangeLog;
    }

    /**
     * 记录删除数据.
     * @param boundSql boundSql
     * @param configuration configuration
     * @param parameter parameter
     */
    private void logDelete(BoundSql boundSql, Configuration configuration, Object parameter) {
        SQLStatementParser sqlStatementParser = buildSQLStatementParser(boundSql.getSql());
        SQLDeleteStatement sqlDeleteStatement = sqlStatementParser.parseDeleteStatement();

        if (commonsBaseProperties.getDataLog().getIgnoreTables().contains(
                sqlDeleteStatement.getTableName().getSimpleName().toLowerCase())) {
            return;
        }

        // 通过id删除
        if (sqlDeleteStatement.getWhere() instanceof SQLBinaryOpExpr
                && ((SQLBinaryOpExpr) sqlDeleteStatement.getWhere()).getOperator()
                .equals(SQLBinaryOperator.Equality)) {
            // The same single-equality shape as updates, but a delete log carries no field
            // entries, only the id.
            SQLBinaryOpExpr where = (SQLBinaryOpExpr) sqlDeleteStatement.getWhere();
            SQLExpr left = where.getLeft();

            if (left instanceof SQLIdentifierExpr) {
                String leftName = ((SQLIdentifierExpr) left).getName();

                if (leftName.equalsIgnoreCase("id")) {

                    // 初始化DataChangeLog
                    DataChangeLog dataChangeLog = initDataChangeLog("delete",
                            sqlDeleteStatement.getTableName().getSimpleName());

                    MetaObject metaObject = configuration.newMetaObject(parameter);

                    // The log is written only if the id resolves to a non-blank value.
                    logIdParamWhere(boundSql, where, leftName, dataChangeLog, metaObject);

                }
            }
        } else if ((sqlDeleteStatement.getWhere()) instanceof SQLInListExpr) {
            // 批量删除
            SQLInListExpr where = (SQLInListExpr) sqlDeleteStatement.getWhere();

            // Only id IN (...) is handled here; deletes by other list columns write no log.
            if (where.getExpr() instanceof SQLIdentifierExpr
                    && ((SQLIdentifierExpr) where.getExpr()).getName().equalsIgnoreCase("id")) {
                // One timestamp is taken for the whole batch, so every row deleted by this
                // statement gets the same changeTime.
                Date now = new Date();
                for (SQLExpr sqlExpr: where.getTargetList()) {
                    if (sqlExpr instanceof SQLValuableExpr) {
                        // 初始化DataChangeLog
                        DataChangeLog dataChangeLog = initDataChangeLog("delete",
                                sqlDeleteStatement.getTableName().getSimpleName(), now);
                        // With WHERE id IN (4, 8), two logs with dataId "4" and "8" are written.
                        dataChangeLog.setDataId(formatObject(((SQLValuableExpr) sqlExpr).getValue()));

                        LogUtils.logDataChange(dataChangeLog);
                    }
                }
            }
        }
    }

    /**
     * For a ? on the right of id = ?, the value is looked up by the column name leftName rather
     * than by position; for a named reference, by that name. A parameter object whose id is 9
     * gives dataId "9".
     */
    private void logIdParamWhere(BoundSql boundSql, SQLBinaryOpExpr where, String leftName,
                                 DataChangeLog dataChangeLog, MetaObject metaObject) {
        if (where.getRight() instanceof SQLVariantRefExpr) {
            String name = ((SQLVariantRefExpr) where.getRight()).getName();
            dataChangeLog.setDataId(formatValue(boundSql, metaObject, ("?".equals(name) ? leftName : name)));
        } else if (where.getRight() instanceof SQLValuableExpr) {
            // like `where id = 1`
            Object fieldValue = ((SQLValuableExpr) where.getRight()).getValue();
            dataChangeLog.setDataId(formatObject(fieldValue));
        }

        // A null or blank id, such as when formatValue finds nothing, suppresses the log entirely.
        if (StringUtils.isNotBlank(dataChangeLog.getDataId())) {
            LogUtils.logDataChange(dataChangeLog);
        }
    }

    /**
     * 通过参数名获取参数值.
     */
    private String formatValue(BoundSql boundSql, MetaObject metaObject, String parameterName) {
        // Lookup order: a readable property of the parameter object, then a MyBatis additional
        // parameter such as one created by foreach or bind, then the raw parameter itself.
        if (metaObject.hasGetter(parameterName)) {
            Object value = metaObject.getValue(parameterName);
            return formatObject(value);
        } else if (boundSql.hasAdditionalParameter(parameterName)) {
            Object additionalParameter = boundSql.getAdditionalParameter(parameterName);
            return formatObject(additionalParameter);
        }
        // A parameter that is itself a simple value, such as the id of a delete by id, is used
        // for any name.
        Object original = metaObject.getOriginalObject();
        // A bare Long 5 passed to a delete by id has no id property, so the Long itself is
        // returned as "5".
        if (isSimpleValue(original)) {
            return formatObject(original);
        }
        // A complex parameter without the named property yields null, which leaves the field value
        // or id unset.
        return null;
    }

    /**
     * 格式化参数值.
     * @param obj 参数
     * @return 格式化后的值
     */
    private String formatObject(Object obj) {
        // null is passed through as null rather than serialized.
        if (obj == null) {
            return null;
        }

        // Numbers, strings, characters, booleans and dates use toString, so a Date appears in
        // Date.toString form; anything else, such as a List of 1 and 2, becomes JSON like [1,2].
        if (isSimpleValue(obj)) {
            return obj.toString();
        } else {
            return gson.toJson(obj);
        }
    }

    /**
     * These types count as scalar both for formatting and for the bare-parameter fallback in
     * formatValue.
     */
    private static boolean isSimpleValue(Object obj) {
        return obj instanceof Number || obj instanceof String
                || obj instanceof Character || obj instanceof Boolean || obj instanceof Date;
    }

    /**
     * 初始化DataChangeLog的基本信息.
     * @param sqlType sqlType
     * @param tableName tableName
     * @return dataChangeLog
     */
    private DataChangeLog initDataChangeLog(String sqlType, String tableName) {
        // Each call takes a fresh timestamp; batch deletes use the three-argument form to share
        // one.
        return initDataChangeLog(sqlType, tableName, new Date());
    }

    /**
     * 初始化DataChangeLog的基本信息.
     * @param sqlType sqlType
     * @param tableName tableName
     * @param changeTime changeTime
     * @return dataChangeLog
     */
    private DataChangeLog initDataChangeLog(String sqlType, String tableName,
                                            Date changeTime) {
        DataChangeLog dataChangeLog = new DataChangeLog();
        dataChangeLog.setChangeTime(changeTime);
        dataChangeLog.setSqlType(sqlType);
        dataChangeLog.setTableName(tableName);
        // Starts with an empty mutable map that callers fill with field entries.
        dataChangeLog.setFields(new HashMap<>());

        try {
            // currentRequestAttributes throws when no request is bound to the thread, such as in
            // background jobs; the catch below then leaves request and operator details empty but
            // still returns the log.
            HttpServletRequest request =
                    ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
            dataChangeLog.setRequestUrl(request.getRequestURI());
            dataChangeLog.setClientIp(IpUtils.getRemoteAddr(request));
            dataChangeLog.setRequestMethod(request.getMethod());

            // The operator lookup sits inside the same try, so it is skipped whenever the request
            // lookup fails.
            UserInfo loggedInUser = UserUtils.getLoggedInUser();
            if (loggedInUser != null) {
                // The id is cast to String; a ClassCastException is caught below, after URL, IP
                // and method are set but with all operator fields left unset.
                dataChangeLog.setOperatorId((String) loggedInUser.getId());
                dataChangeLog.setOperatorName(loggedInUser.getUsername());
                dataChangeLog.setOperatorFullName(loggedInUser.getFullName());
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }

        return dataChangeLog;
    }

    @Override
    public Object plugin(Object target) {
        // Plugin.wrap proxies the target only for the methods listed in the interceptor's
        // @Intercepts signatures.
        return Plugin.wrap(target, this);
    }

    /**
     * No plugin properties are read; all settings come from the properties object given to the
     * constructor.
     */
    @Override
    public void setProperties(Properties properties) {

    }

    /**
     * 构建SQLStatementParser.
     * @param sql sql
     * @return sqlStatementParser
     */
    protected abstract SQLStatementParser buildSQLStatementParser(String sql);
}
