package com.renrelin.msf.commons.base.support.interceptor;

import com.alibaba.druid.sql.dialect.mysql.parser.MySqlStatementParser;
import com.alibaba.druid.sql.parser.SQLStatementParser;
import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Signature;

/**
 * The data-change log interceptor for the MySQL dialect (MariaDB): logs each insert, update and
 * delete that runs through a MyBatis executor.
 */
@Intercepts({@Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class})})
public class MySqlDataChangeLogInterceptor extends DataChangeLogInterceptor {

    public MySqlDataChangeLogInterceptor(CommonsBaseProperties commonsBaseProperties) {
        super(commonsBaseProperties);
    }

    @Override
    protected SQLStatementParser buildSQLStatementParser(String sql) {
        return new MySqlStatementParser(sql);
    }
}
