/*
 * Stores a List in one string column as JSON array text and reads it back. Writing serializes the
 * list with fastjson. Each of the three read methods fetches the column text, parses it as an
 * array and converts the elements to the class named by the subclass's generic argument.
 */
package com.renrelin.msf.commons.model.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * [功能描述]: 将List以JSON数组字符串形式存取.
 * 元素类型取自子类声明的泛型参数.
 */
public class ListTypeHandler<T> extends BaseTypeHandler<List<T>> {
    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, List<T> parameter, JdbcType jdbcType) throws SQLException {
        if(parameter == null) {
            ps.setString(i, null);
            return;
        }
        // For example, the list [1, 2, 3] is bound as the text "[1,2,3]".
        String jsonString = JSON.toJSONString(parameter);
        ps.setString(i, jsonString);

    }

    @Override
    public List<T> getNullableResult(ResultSet rs, String columnName) throws SQLException {
        Type type = this.getClass().getGenericSuperclass();
        // This needs a direct subclass that declares a concrete T, such as LongListTypeHandler,
        // whose superclass argument is then Long.class.
        Class<T> classz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        String s = rs.getString(columnName);
        JSONArray json = JSON.parseArray(s);
        // Text that yields no array, as from a NULL column, gives null. On IntegerListTypeHandler,
        // the text "[1,2]" gives the list [1, 2].
        return json == null?null:json.toJavaList(classz);
    }

    @Override
    public List<T> getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        Type type = this.getClass().getGenericSuperclass();
        Class<T> classz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        String s = rs.getString(columnIndex);
        JSONArray json = JSON.parseArray(s);
        return json == null?null:json.toJavaList(classz);
    }

    @Override
    public List<T> getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        Type type = this.getClass().getGenericSuperclass();
        Class<T> classz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        String s = cs.getString(columnIndex);
        JSONArray json = JSON.parseArray(s);
        return json == null?null:json.toJavaList(classz);
    }
}
