/*
 * A MyBatis type handler that uses fastjson to write a Map to a text column as one JSON object
 * string and to parse it back on read. BaseTypeHandler calls setNonNullParameter only for non-null
 * maps and writes SQL NULL itself otherwise.
 */
package com.renrelin.msf.commons.model.handler;

import com.alibaba.fastjson.JSON;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * [功能描述]: 将Map以JSON对象字符串形式存取, e.g. {a=1} is stored as {"a":1}. Empty text reads back as
 * null.
 */
public class JsonTypeHandler extends BaseTypeHandler<Map<String, Object>> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, Map<String, Object> parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, JSON.toJSONString(parameter));
    }

    @Override
    public Map<String, Object> getNullableResult(ResultSet rs, String columnName) throws SQLException {
        // parseObject returns a fastjson JSONObject, which is itself a Map<String, Object>, and a
        // NULL column gives null.
        return JSON.parseObject(rs.getString(columnName));
    }

    @Override
    public Map<String, Object> getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return JSON.parseObject(rs.getString(columnIndex));
    }

    @Override
    public Map<String, Object> getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return JSON.parseObject(cs.getString(columnIndex));
    }
}
