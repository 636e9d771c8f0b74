/*
 * Builds SQL fragments as plain strings in the dialect of a chosen database type. Each helper has
 * an overload that uses the class-wide default type and one that takes a type and switches on it.
 * Dialects a switch does not cover give an empty string. The exceptions are toLimitSql, which
 * returns the query unchanged, and cast, which emits the same form for every type. Expressions are
 * inserted into the output exactly as passed.
 */
package com.renrelin.msf.commons.sql;

import org.apache.commons.lang3.StringUtils;

public class SqlHelper {
	
	protected static final String WITHNOLOCK = "WITH(NOLOCK)";
	
	/**
	 * Shared default read by the overloads without a type argument; only getDatabaseType turns a
	 * null here back into mysql.
	 */
	private static DatabaseType databaseType = DatabaseType.mysql;
	
	/**
	 * 格式化Sql
	 * @param sql
	 * @return
	 */
	public static String format(String sql) {
		// Delegates all layout work to the formatter of the BASIC style.
		String sqlFormatter = FormatStyle.BASIC.getFormatter().format(sql);
		return sqlFormatter;
	}
	
	public static DatabaseType getDatabaseType() {
		if (databaseType == null) {
			databaseType = DatabaseType.mysql;
		}
		return databaseType;
	}
	
	public static String locate(String expr1, String expr2) {
		return locate(databaseType, expr1, expr2);
	}
	
	/**
	 * A null type falls back to getDatabaseType, so it resolves to the shared default.
	 */
	public static String locate(DatabaseType databaseType, String expr1, String expr2) {
		String sql = "";
		// fall back to the default type when none is given
		switch (databaseType != null ? databaseType : getDatabaseType()) {
			case mysql:
				sql = String.format("locate(%s, %s)", expr1, expr2);
				break;
			case sqlserver:
				sql = String.format("charindex(%s, %s)", expr1, expr2);
				break;
			case oracle:
				// Oracle's instr takes the searched string first, so the arguments are swapped:
				// locate("'a'", "col") gives instr(col, 'a').
				sql = String.format("instr(%s, %s)", expr2, expr1);
				break;
			default:break;
		}
		return sql;
	}
	
	public static String ifnull(String expr1, String expr2) {
		return ifnull(databaseType, expr1, expr2);
	}
	
	public static String ifnull(String expr1, String expr2, String expr3) {
        // Nests two-argument calls: for mysql, ifnull(a, b, c) becomes ifnull(ifnull(a, b), c).
        String sql = ifnull(expr1, expr2);
        sql = ifnull(sql, expr3);
        return sql;
    }
	
	public static String ifnull(DatabaseType databaseType, String expr1, String expr2) {
		String sql = "";
		switch (databaseType) {
			case mysql:
				sql = String.format("ifnull(%s, %s)", expr1, expr2);
				break;
			case sqlserver:
				sql = String.format("isnull(%s, %s)", expr1, expr2);
				break;
			case oracle:
				sql = String.format("nvl(%s, %s)", expr1, expr2);
				break;
			default:break;
		}
		return sql;
	}
	
	public static String ifnull(DatabaseType databaseType, String expr1, String expr2, String expr3) {
        String sql = ifnull(databaseType, expr1, expr2);
        sql = ifnull(databaseType, sql, expr3);
        return sql;
    }
	
	public static String concat(String... exprs) {
		return concat(databaseType, exprs);
	}
	
	public static String concat(DatabaseType databaseType, String... exprs) {
		String sql = "";
		// For ("a", "b") this gives concat(a,b) on mysql, a+b on sqlserver and a||b on oracle.
		switch (databaseType) {
			case mysql:
				sql = String.format("concat(%s)", StringUtils.join(exprs, ","));
				break;
			case sqlserver:
				sql = StringUtils.join(exprs, "+");
				break;
			case oracle:
				sql = StringUtils.join(exprs, "||");
				break;
			default:break;
		}
		return sql;
	}
	
	public static String withNoLock() {
		return withNoLock(databaseType);
	}
	
	public static String withNoLock(DatabaseType databaseType) {
		// Comparing the constant to the argument makes a null type yield the empty string.
		if (DatabaseType.sqlserver.equals(databaseType)) {
			return "with(nolock)";
		}
		return "";
	}
	
	public static String substring(String expr, int start, int len) {
		return substring(databaseType, expr, start, len);
	}
	
	public static String substring(DatabaseType databaseType, String expr, int start, int len) {
		String sql = "";
		switch (databaseType) {
			case mysql:
				sql = String.format("substring(%s,%s,%s)", expr, start, len);
				break;
			case sqlserver:
				// 1-based like mysql: start 2 gives substring(x,2,len).
				sql = String.format("substring(%s,%s,%s)", expr, start, len);
				break;
			case oracle:
				sql = String.format("substr(%s,%s,%s)", expr, start, len);
				break;
			default:break;
		}
		return sql;
	}
	
	public static String groupConcat(String expr) {
		return groupConcat(databaseType, expr);
	}
	
	public static String groupConcat(DatabaseType databaseType, String expr) {
		String sql = "";
		// Only mysql and oracle are mapped; sqlserver and the other types get an empty string.
		switch (databaseType) {
			case mysql:
				sql = String.format("group_concat(%s)", expr);
				break;
			case oracle:
				sql = String.format("wm_concat(%s)", expr);
				break;
			default:break;
		}
		return sql;
	}
	
	public static String toLimitSql(String originalSql, int limit) {
		return toLimitSql(databaseType, originalSql, limit);
	}
	
	public static String toLimitSql(DatabaseType databaseType, String originalSql, int limit) {
		// Starting from the original query means unmapped dialects get it back unchanged.
		String sql = originalSql;
		switch (databaseType) {
			case mysql:
				sql = String.format("%s limit %s", originalSql, limit);
				break;
			case sqlserver:
				// The query is trimmed and one leading "select" is removed, ignoring case. "SELECT
				// a FROM t" with limit 10 becomes "select top 10 a FROM t"; the space after the
				// removed word keeps the tokens apart.
				sql = String.format("select top %s%s", limit, StringUtils.removeStartIgnoreCase(originalSql.trim(), "select"));
				break;
			case oracle:
				// Wraps the query as a subquery so rownum filters its finished rows.
				sql = String.format("select * from (%s) where rownum<=%s", originalSql, limit);
				break;
			default:break;
		}
		return sql;
	}
	
	public static String cast(String expr, String type) {
		return cast(databaseType, expr, type);
	}
	
	public static String cast(DatabaseType databaseType, String expr, String type) {
		String sql = "";
		String toType = type;
		// Only mysql type names are rewritten; other dialects get the type as given.
		if (DatabaseType.mysql.equals(databaseType)) {
			if (StringUtils.containsIgnoreCase(type, "numeric")) {
				// "NUMERIC(10,2)" becomes "decimal(10,2)" because the type is lowercased before
				// the replacement.
				toType = StringUtils.replace(type.toLowerCase(), "numeric", "decimal");
			}
			// Checked after the numeric rule, so any type containing char, such as varchar(20),
			// ends up as plain char.
			if (StringUtils.containsIgnoreCase(type, "char")) {					
				toType = "char";
			}
		}
		sql = String.format("cast(%s as %s)", expr, toType);
		return sql;
	}
	
}
