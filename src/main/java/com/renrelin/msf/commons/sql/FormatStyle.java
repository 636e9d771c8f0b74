package com.renrelin.msf.commons.sql;

import com.alibaba.druid.sql.SQLUtils;

/**
 * SQL formatting styles. BASIC lays a query out one clause per line, in the dialect of
 * SqlHelper's database type; the work is handed on to druid's SQL formatter.
 */
public enum FormatStyle {

	BASIC(source -> SQLUtils.format(source, SqlHelper.getDatabaseType().name()));

	private final Formatter formatter;

	FormatStyle(Formatter formatter) {
		this.formatter = formatter;
	}

	public Formatter getFormatter() {
		return formatter;
	}
}
