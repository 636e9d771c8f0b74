/*
 * Renames tables in each SQL statement just before it is prepared, using the table mapping from
 * CommonsBaseProperties. intercept passes the handler's BoundSql to replaceSql, which rewrites the
 * text in place before the statement is created.
 */
package com.renrelin.msf.commons.base.support.interceptor;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;

import java.sql.Connection;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;
import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;

@Intercepts({@Signature(
		type= StatementHandler.class,
		method = "prepare",
		args = {Connection.class, Integer.class})})
public class TableMappingInterceptor implements Interceptor {

	private final CommonsBaseProperties commonsBaseProperties;

	public TableMappingInterceptor(CommonsBaseProperties commonsBaseProperties) {
		this.commonsBaseProperties = commonsBaseProperties;
	}

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		StatementHandler statementHandler = (StatementHandler) invocation.getTarget();
		replaceSql(statementHandler.getBoundSql());
		return invocation.proceed();
	}

	private void replaceSql(BoundSql boundSql) throws IllegalAccessException {
		boolean replace = false;
		String replaceSql = boundSql.getSql();
		if (commonsBaseProperties != null && MapUtils.isNotEmpty(commonsBaseProperties.getSqlTableMapping())){
			Map<String, String> tableMapping =  commonsBaseProperties.getSqlTableMapping();
			// Entries apply in map order, each to the output of the previous, so a later mapping
			// can rename an earlier result again.
			for (Map.Entry<String, String> entry : tableMapping.entrySet()) {
				// Keys and values are wrapped in single spaces, so only space-delimited names
				// match, ignoring case. For example, user→user_v2 turns "FROM user WHERE" into
				// "FROM user_v2 WHERE" but skips "user_role" and a name at the very end.
				String key = StringUtils.wrap(entry.getKey(), " ");
				if (StringUtils.containsIgnoreCase(replaceSql, key)) {
					replaceSql = StringUtils.replaceIgnoreCase(replaceSql, key, StringUtils.wrap(entry.getValue(), " "));
					replace = true;
				}
			}
		}
		if (replace) {
			// BoundSql exposes no setter for its SQL, so the private sql field is written
			// reflectively, and only when something changed.
			FieldUtils.writeDeclaredField(boundSql, "sql", replaceSql, true);
		}
	}

	@Override
	public Object plugin(Object o) {
		// Plugin.wrap proxies only targets implementing an interface named in @Intercepts, here
		// StatementHandler, and returns other targets unchanged.
		return Plugin.wrap(o, this);
	}

	@Override
	public void setProperties(Properties properties) {

	}

}
