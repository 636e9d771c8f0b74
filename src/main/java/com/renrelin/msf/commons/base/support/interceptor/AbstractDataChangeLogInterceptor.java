/*
 * Builds change-log records for MyBatis INSERT, UPDATE and DELETE statements, but only after the
 * statement itself has run. The bound SQL is parsed again with a Druid parser that the subclass
 * supplies. The resulting syntax tree is matched against a few shapes: a single-row insert, or an
 * update or delete whose WHERE targets the id column by equality or by an IN list. Column values
 * come from literals in the SQL or, for placeholders, from the parameter object through MyBatis
 * MetaObject and the BoundSql additional parameters. Each record is stamped with a change time
 * and, when available, the current HTTP request and logged-in user, then passed to LogUtils.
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
import com.renrelin.msf.commons.model.util.LongUtils;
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
 * Subclasses supply only the SQL parser for their database dialect; all matching and logging is
 * done here.
 */
public abstract class AbstractDataChangeLogInterceptor implements Interceptor {

    /**
     * Name of the primary-key column. Every comparison against it ignores case, so ID, Id and id
     * all match.
     */
    private static final String ID = "id";

    /**
     * Created from getClass, so log output carries the concrete subclass name rather than this
     * abstract class.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Supplies the ignored table names, the soft-delete column name and the flag that enables the
     * id-plus-deleted WHERE form in logUpdate.
     */
    private final CommonsBaseProperties commonsBaseProperties;

    /**
     * One Gson instance is shared by every call to formatObject; Gson instances may be used from
     * several threads at once.
     */
    private final Gson gson = new Gson();

    protected AbstractDataChangeLogInterceptor(CommonsBaseProperties commonsBaseProperties) {
        this.commonsBaseProperties = commonsBaseProperties;
    }

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // The statement runs before any logging. A failing statement therefore throws here and
        // nothing is logged, so every record describes a change that actually executed.
        Object result = invocation.proceed();
        if (invocation.getArgs()[0] instanceof MappedStatement) {
            // 记录表数据变更
            try {
                MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
                SqlCommandType sqlCommandType = mappedStatement.getSqlCommandType();
                Object parameter = null;
                // With only one argument the parameter stays null, and logInsert then writes
                // nothing.
                if (invocation.getArgs().length > 1) {
                    parameter = invocation.getArgs()[1];
                }
                // The BoundSql is built again from the same parameter to get the SQL text, its
                // ordered parameter mappings and any additional parameters that the parsing below
                // needs.
                BoundSql boundSql = mappedStatement.getBoundSql(parameter);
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

                    // SELECT, FLUSH and UNKNOWN command types produce no log.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any error while parsing or logging is written to the error log and swallowed
                // here, so a change-log problem does not replace the statement's result.
                logger.error(e.getMessage(), e);
            }
        }
        return result;
    }


    @SuppressWarnings("rawtypes")
    private void logInsert(BoundSql boundSql, Configuration configuration, Object parameter) {
        SQLStatement sqlStatement = buildSQLStatementParser(boundSql.getSql()).parseInsert();
        // A null parameter leaves nothing to resolve, so nothing is logged.
        if (parameter == null) {
            return;
        }
        if (sqlStatement instanceof SQLInsertStatement) {
            SQLInsertStatement sqlInsertStatement = (SQLInsertStatement) sqlStatement;
            // The table name is lower-cased before the lookup, so entries in the ignore list only
            // match when written in lower case.
            if (commonsBaseProperties.getDataLog().getIgnoreTables()
                    .contains(sqlInsertStatement.getTableName().getSimpleName().toLowerCase())) {
                return;
            }
            MetaObject metaObject = configuration.newMetaObject(parameter);
            List<SQLExpr> columns = sqlInsertStatement.getColumns();
            List<SQLInsertStatement.ValuesClause> valuesList = sqlInsertStatement.getValuesList();
            // Only a single-row VALUES clause is logged; multi-row inserts are skipped entirely.
            if (valuesList.size() != 1) {
                return;
            }
            List<SQLExpr> values = valuesList.get(0).getValues();

            // Columns and values are paired by index. A count mismatch would misalign them, so the
            // insert is skipped instead.
            if (columns.size() != values.size()) {
                return;
            }

            DataChangeLog dataChangeLog = initDataChangeLog("insert", sqlInsertStatement.getTableName().getSimpleName());
            // Counts the bare placeholders seen so far. It advances only on a "?" value, so
            // literals in between do not shift later lookups. For VALUES (?, 5, ?), the first ?
            // reads mapping 0 and the third reads mapping 1.
            int paramIndex = 0;

            for (int i = 0; i < columns.size(); i++) {
                SQLExpr column = columns.get(i);
                if (!(column instanceof SQLIdentifierExpr)) {
                    continue;
                }
                SQLIdentifierExpr columnExpr = (SQLIdentifierExpr) column;
                ChangeFieldInfo changeFieldInfo = new ChangeFieldInfo();
                // Every recorded insert column is marked changed; no old value is set.
                changeFieldInfo.setHasChanged(true);

                SQLExpr value = values.get(i);
                // A bare "?" placeholder carries no name, so its parameter mapping is taken by
                // position, in the order the placeholders appear. A named reference is looked up
                // by its own name.
                if (value instanceof SQLVariantRefExpr) {
                     String name  = ((SQLVariantRefExpr) value).getName();
                     changeFieldInfo.setNewValue(formatValue(boundSql, metaObject, "?".equals(name) ? boundSql.getParameterMappings().get(paramIndex++).getProperty() : name));
                } else if (value instanceof SQLValuableExpr) {
                    Object fieldValue = ((SQLValuableExpr) value).getValue();
                    changeFieldInfo.setNewValue(formatObject(fieldValue));
                } else if (value != null) {
                    changeFieldInfo.setNewValue(formatObject(value));
                }
                // When the column is id, its resolved value becomes the record's data id, and
                // tryStringToLong derives the numeric form from that string.
                if (ID.equalsIgnoreCase(columnExpr.getName())) {
                    dataChangeLog.setDataId(changeFieldInfo.getNewValue());
                    dataChangeLog.setLongDataId(LongUtils.tryStringToLong(dataChangeLog.getDataId()));
                }
                // Fields are keyed by the column name as written in the SQL, so a repeated column
                // name replaces the earlier entry.
                dataChangeLog.getFields().put(columnExpr.getName(), changeFieldInfo);
            }
            LogUtils.logDataChange(dataChangeLog);
        }
    }


    @SuppressWarnings("unchecked")
    private void logUpdate(BoundSql boundSql, Configuration configuration, Object parameter) {
        SQLUpdateStatement sqlUpdateStatement = buildSQLStatementParser(boundSql.getSql()).parseUpdateStatement();
        if (commonsBaseProperties.getDataLog().getIgnoreTables()
                .contains(sqlUpdateStatement.getTableName().getSimpleName().toLowerCase())) {
            return;
        }

        // Three WHERE shapes are recognised: a single equality, an AND of an equality with the
        // soft-delete condition when that option is on, and an IN list. Any other WHERE, or none,
        // gives no log.
        if (sqlUpdateStatement.getWhere() instanceof SQLBinaryOpExpr &&
                ((SQLBinaryOpExpr) sqlUpdateStatement.getWhere()).getOperator().equals(SQLBinaryOperator.Equality)
                ) {
            handleEqUpdate(sqlUpdateStatement, (SQLBinaryOpExpr) sqlUpdateStatement.getWhere(), boundSql, configuration, parameter);
        } else if (commonsBaseProperties.getDataLog().isIgnoreDeletedWhere() &&
                sqlUpdateStatement.getWhere() instanceof SQLBinaryOpExpr &&
                ((SQLBinaryOpExpr) sqlUpdateStatement.getWhere()).getOperator().equals(SQLBinaryOperator.BooleanAnd)
                ) {
            // For WHERE id = ? AND deleted = 0, the right side passes checkDeletedExpr, so idExpr
            // becomes id = ?. If neither side is the deleted condition, idExpr stays null and
            // nothing is logged.
            SQLExpr idExpr = null;
            SQLBinaryOpExpr where = (SQLBinaryOpExpr) sqlUpdateStatement.getWhere();
            if (checkDeletedExpr(where.getLeft())) {
                idExpr = where.getRight();
            } else if (checkDeletedExpr(where.getRight())) {
                idExpr = where.getLeft();
            }
            // Only a binary expression is passed on, so an IN list beside the deleted condition is
            // not logged.
            if (idExpr instanceof SQLBinaryOpExpr) {
                handleEqUpdate(sqlUpdateStatement, (SQLBinaryOpExpr) idExpr, boundSql, configuration, parameter);
            }
        } else if (sqlUpdateStatement.getWhere() instanceof SQLInListExpr) {
            SQLInListExpr where = (SQLInListExpr) sqlUpdateStatement.getWhere();
            handleInUpdate(sqlUpdateStatement, where, boundSql, configuration, parameter);
        }
    }

    /**
     * True only for an equality whose left side is a column named like the configured soft-delete
     * field, ignoring case. The right-hand value is not checked, so deleted = 1 matches as well as
     * deleted = 0.
     */
    private boolean checkDeletedExpr(SQLExpr sqlExpr) {
        if (sqlExpr instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr sqlBinaryOpExpr = (SQLBinaryOpExpr) sqlExpr;
            return sqlBinaryOpExpr.getOperator().equals(SQLBinaryOperator.Equality) &&
                    sqlBinaryOpExpr.getLeft() instanceof SQLIdentifierExpr &&
                    ((SQLIdentifierExpr) sqlBinaryOpExpr.getLeft()).getName()
                            .equalsIgnoreCase(commonsBaseProperties.getDataLog().getDeletedFieldName());
        }
        return false;
    }

    private void handleEqUpdate(SQLUpdateStatement sqlUpdateStatement,
                                SQLBinaryOpExpr where, BoundSql boundSql, Configuration configuration, Object parameter) {
        // Only the form column = value is handled. A reversed ? = id has a placeholder, not the id
        // column, on the left and is skipped.
        SQLExpr left = where.getLeft();
        if (left instanceof SQLIdentifierExpr) {
            String leftName = ((SQLIdentifierExpr) left).getName();
            if (leftName.equalsIgnoreCase(ID)) {
                MetaObject metaObject = configuration.newMetaObject(parameter);
                // The SET items are read before the id, so paramIndex in buildUpdateDataChangeLog
                // starts at mapping 0, which belongs to the first SET placeholder.
                DataChangeLog dataChangeLog = buildUpdateDataChangeLog(sqlUpdateStatement, boundSql, metaObject);
                logIdParamWhere(boundSql, where, leftName, dataChangeLog, metaObject);
            }
        }
    }

    /**
     * Produces one record per SQLValuableExpr entry in the IN list. Each record is a copy of a
     * single built record with its own fields map and ChangeFieldInfo objects, so the records
     * share no mutable field state.
     */
    private void handleInUpdate(SQLUpdateStatement sqlUpdateStatement, SQLInListExpr where, BoundSql boundSql, Configuration configuration, Object parameter) {
        if (where.getExpr() instanceof SQLIdentifierExpr &&
                ((SQLIdentifierExpr) where.getExpr()).getName().equalsIgnoreCase(ID)
                ) {
            MetaObject metaObject = configuration.newMetaObject(parameter);
            DataChangeLog dataChangeLog = buildUpdateDataChangeLog(sqlUpdateStatement, boundSql, metaObject);
            for (SQLExpr sqlExpr : where.getTargetList()) {
                if (sqlExpr instanceof SQLValuableExpr) {
                    DataChangeLog cloneDataChangeLog = new DataChangeLog();
                    // Copying everything except fields keeps the one change time and the request
                    // and operator data identical across all copies.
                    BeanUtils.copyProperties(dataChangeLog, cloneDataChangeLog, "fields");
                    cloneDataChangeLog.setFields(new HashMap<String, ChangeFieldInfo>(16));
                    for (String field : dataChangeLog.getFields().keySet()) {
                        ChangeFieldInfo changeFieldInfo = new ChangeFieldInfo();
                        BeanUtils.copyProperties(dataChangeLog.getFields().get(field), changeFieldInfo);
                        cloneDataChangeLog.getFields().put(field, changeFieldInfo);
                    }
                    cloneDataChangeLog.setDataId(formatObject(((SQLValuableExpr) sqlExpr).getValue()));
                    cloneDataChangeLog.setLongDataId(LongUtils.tryStringToLong(cloneDataChangeLog.getDataId()));
                    LogUtils.logDataChange(cloneDataChangeLog);
                }
            }
        }
    }

    private DataChangeLog buildUpdateDataChangeLog(SQLUpdateStatement sqlUpdateStatement, BoundSql boundSql, MetaObject metaObject) {
        DataChangeLog dataChangeLog = initDataChangeLog("update", sqlUpdateStatement.getTableName().getSimpleName());
        // SET placeholders come before WHERE placeholders in UPDATE text, so counting from zero
        // lines up with the mappings. For SET a = ?, b = 1, c = ? WHERE id = ?, a reads mapping 0
        // and c reads mapping 1.
        int paramIndex = 0;
        for (SQLUpdateSetItem item : sqlUpdateStatement.getItems()) {
            // Columns that are not plain identifiers are left out of the fields map.
            if (!(item.getColumn() instanceof SQLIdentifierExpr)) {
                continue;
            }
            ChangeFieldInfo changeFieldInfo = new ChangeFieldInfo();
            if (item.getValue() instanceof SQLVariantRefExpr) {
                String name = ((SQLVariantRefExpr) item.getValue()).getName();
                changeFieldInfo.setNewValue(formatValue(boundSql, metaObject, "?".equals(name) ? 
                		boundSql.getParameterMappings().get(paramIndex++).getProperty() : name));
            } else if (item.getValue() instanceof SQLValuableExpr) {
                Object fieldValue = ((SQLValuableExpr) item.getValue()).getValue();
                changeFieldInfo.setNewValue(formatObject(fieldValue));
            } else if (item.getValue() != null) {
                changeFieldInfo.setNewValue(formatObject(item.getValue()));
            }
            dataChangeLog.getFields()
                    .put(((SQLIdentifierExpr) item.getColumn()).getName(), changeFieldInfo);
        }
        return dataChangeLog;
    }

    @SuppressWarnings("unchecked")
    private void logDelete(BoundSql boundSql, Configuration configuration, Object parameter) {
        // Uses the same equality and IN-list handling as logUpdate, but without the soft-delete
        // AND form and with no field values; only the deleted id is recorded.
        SQLDeleteStatement sqlDeleteStatement = buildSQLStatementParser(boundSql.getSql()).parseDeleteStatement();
        if (commonsBaseProperties.getDataLog().getIgnoreTables()
                .contains(sqlDeleteStatement.getTableName().getSimpleName().toLowerCase())) {
            return;
        }

        if (sqlDeleteStatement.getWhere() instanceof SQLBinaryOpExpr &&
                ((SQLBinaryOpExpr) sqlDeleteStatement.getWhere()).getOperator().equals(SQLBinaryOperator.Equality)) {
            SQLBinaryOpExpr where = (SQLBinaryOpExpr) sqlDeleteStatement.getWhere();
            SQLExpr left = where.getLeft();
            if (left instanceof SQLIdentifierExpr) {
                String leftName = ((SQLIdentifierExpr) left).getName();
                if (leftName.equalsIgnoreCase(ID)) {
                    DataChangeLog dataChangeLog =
                            initDataChangeLog("delete", sqlDeleteStatement.getTableName().getSimpleName());
                    MetaObject metaObject = configuration.newMetaObject(parameter);
                    logIdParamWhere(boundSql, where, leftName, dataChangeLog, metaObject);
                }
            }
        } else if (sqlDeleteStatement.getWhere() instanceof SQLInListExpr) {
            SQLInListExpr where = (SQLInListExpr) sqlDeleteStatement.getWhere();
            if (where.getExpr() instanceof SQLIdentifierExpr &&
                    ((SQLIdentifierExpr) where.getExpr()).getName().equalsIgnoreCase(ID)) {
                // One timestamp is shared by every record of this delete, so they all carry the
                // same change time.
                Date now = new Date();
                for (SQLExpr sqlExpr : where.getTargetList()) {
                    if (sqlExpr instanceof SQLValuableExpr) {
                        DataChangeLog dataChangeLog =
                                initDataChangeLog("delete", sqlDeleteStatement.getTableName().getSimpleName(), now);
                        dataChangeLog.setDataId(formatObject(((SQLValuableExpr) sqlExpr).getValue()));
                        dataChangeLog.setLongDataId(LongUtils.tryStringToLong(dataChangeLog.getDataId()));
                        LogUtils.logDataChange(dataChangeLog);
                    }
                }
            }
        }
    }

    private void logIdParamWhere(BoundSql boundSql, SQLBinaryOpExpr where, String leftName,
                                 DataChangeLog dataChangeLog, MetaObject metaObject) {
        if (where.getRight() instanceof SQLVariantRefExpr) {
            String name = ((SQLVariantRefExpr) where.getRight()).getName();
            // For a bare ? the id is looked up by the column name as written, not by mapping
            // position. WHERE id = ? reads the parameter's id property; a plain Long parameter is
            // used as-is through formatValue's simple-value fallback.
            dataChangeLog.setDataId(formatValue(boundSql, metaObject, "?".equals(name) ? leftName : name));
            dataChangeLog.setLongDataId(LongUtils.tryStringToLong(dataChangeLog.getDataId()));
        } else if (where.getRight() instanceof SQLValuableExpr) {
            Object fieldValue = ((SQLValuableExpr) where.getRight()).getValue();
            dataChangeLog.setDataId(formatObject(fieldValue));
            dataChangeLog.setLongDataId(LongUtils.tryStringToLong(dataChangeLog.getDataId()));
        }
        // A log is written only when the id resolved to a non-blank value. formatValue returns
        // null when no parameter with that name exists and the parameter is not a simple value.
        if (StringUtils.isNotBlank(dataChangeLog.getDataId())) {
            LogUtils.logDataChange(dataChangeLog);
        }
    }

    /**
     * The parameter object's own properties are checked first, then the BoundSql additional
     * parameters (for example values bound by foreach or bind). A parameter that is itself a
     * simple value is used for any name. Otherwise null is returned.
     */
    private String formatValue(BoundSql boundSql, MetaObject metaObject, String parameterName) {
        if (metaObject.hasGetter(parameterName)) {
            Object value = metaObject.getValue(parameterName);
            return formatObject(value);
        }
        if (boundSql.hasAdditionalParameter(parameterName)) {
            Object additionalParameter = boundSql.getAdditionalParameter(parameterName);
            return formatObject(additionalParameter);
        }
        Object original = metaObject.getOriginalObject();
        if (isSimpleValue(original)) {
            return formatObject(original);
        }
        return null;
    }

    /**
     * Null stays null, so a field bound to null keeps a null new value. Simple values use
     * toString, so a Date appears in Date's default text form; anything else becomes Gson JSON.
     */
    private String formatObject(Object obj) {
        if (obj == null) {
            return null;
        }

        if (isSimpleValue(obj)) {
            return obj.toString();
        }

        return gson.toJson(obj);
    }

    /**
     * Values of these types are written with toString. Every other type, including collections,
     * maps and other date types such as LocalDateTime, is serialised as JSON.
     */
    private static boolean isSimpleValue(Object obj) {
        return obj instanceof Number
                || obj instanceof String
                || obj instanceof Character
                || obj instanceof Boolean
                || obj instanceof Date;
    }

    /**
     * Stamps the record with the current time. The IN-list delete uses the three-argument form
     * instead so that its records share one time.
     */
    private DataChangeLog initDataChangeLog(String sqlType, String tableName) {
        return initDataChangeLog(sqlType, tableName, new Date());
    }

    private DataChangeLog initDataChangeLog(String sqlType, String tableName, Date changeTime) {
        DataChangeLog dataChangeLog = new DataChangeLog();
        dataChangeLog.setChangeTime(changeTime);
        dataChangeLog.setSqlType(sqlType);
        dataChangeLog.setTableName(tableName);
        dataChangeLog.setFields(new HashMap<String, ChangeFieldInfo>(16));
        // Outside a request bound to the current thread, currentRequestAttributes throws
        // IllegalStateException. The catch logs it and returns the record without request or
        // operator data, so changes made outside web requests are still logged.
        try {
            HttpServletRequest request =
                    ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
            dataChangeLog.setRequestUrl(request.getRequestURI());
            dataChangeLog.setClientIp(IpUtils.getRemoteAddr(request));
            dataChangeLog.setRequestMethod(request.getMethod());
            UserInfo loggedInUser = UserUtils.getLoggedInUser();
            // With no logged-in user the operator fields stay unset.
            if (loggedInUser != null) {
                dataChangeLog.setOperatorId(loggedInUser.getId());
                dataChangeLog.setOperatorName(loggedInUser.getUsername());
                dataChangeLog.setOperatorFullName(loggedInUser.getFullName());
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        return dataChangeLog;
    }

    /**
     * Called once per logged statement with that statement's SQL. The returned parser is used for
     * a single parse call, so the implementation builds it over the given SQL in its dialect.
     */
    protected abstract SQLStatementParser buildSQLStatementParser(String sql);

    @Override
    public Object plugin(Object target) {
        // Plugin.wrap reads the @Intercepts signatures declared on this interceptor's class and
        // proxies the target only when one of its interfaces matches; otherwise the target is
        // returned unchanged.
        return Plugin.wrap(target, this);
    }

    /**
     * No plugin properties are read; configuration arrives through the constructor instead.
     */
    @Override
    public void setProperties(Properties properties) {
    }
}
