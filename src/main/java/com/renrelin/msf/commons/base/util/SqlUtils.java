/*
 * Builds SQL text fragments: LIKE patterns with % wildcards, and a tenant and organisation
 * condition taken from the logged-in user.
 */
package com.renrelin.msf.commons.base.util;

import com.renrelin.msf.commons.model.user.UserInfo;

import org.apache.commons.lang3.StringUtils;

/**
 * 类说明：sql工具类
 *
 */
public class SqlUtils {

    private SqlUtils() {
    }

    /**
     * 匹配位置任意的模糊查询
     */
    public static String matchAnywhere(String value) {
        // commons-lang wrap returns null for null, while matchStart and matchEnd concatenate and
        // give "null%" or "%null". A % or _ already inside value is not escaped.
        return StringUtils.wrap(value, '%');
    }

    /**
     * 匹配起始字符串的模糊查询
     */
    public static String matchStart(String value) {
        return value + '%';
    }

    /**
     * 匹配结尾字符串的模糊查询
     */
    public static String matchEnd(String value) {
        return '%' + value;
    }

    public static String orgFilter() {
        return orgFilter("");
    }

    /**
     * 加上当前单位和租户的过滤条件
     *
     * @param alias 表的别名,如果查询是多表操作需要传入别名
     * @return sql语句
     */
    public static String orgFilter(String alias) {
        // Without a logged-in user an empty string is returned, so no condition is added.
        UserInfo userInfo = UserUtils.getLoggedInUser();
        if (userInfo == null) {
            return StringUtils.EMPTY;
        }

        String orgId = userInfo.getOrgId();
        String tenantId = userInfo.getTenantId();
        String prefix = StringUtils.isEmpty(alias) ? StringUtils.EMPTY : alias + ".";
        StringBuilder sql = new StringBuilder();
        // The fragment starts with "and " so that it can follow an existing WHERE condition, and
        // the values go straight into the quotes. Example: alias "t", tenant "T1" and org "O1"
        // give "and t.tenantId = 'T1' and t.orgId = 'O1' ".
        sql.append("and ").append(prefix).append("tenantId = '").append(tenantId).append("' ");
        sql.append("and ").append(prefix).append("orgId = '").append(orgId).append("' ");

        return sql.toString();
    }
}
