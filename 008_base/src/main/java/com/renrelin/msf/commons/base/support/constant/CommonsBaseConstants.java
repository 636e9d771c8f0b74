/*
 * Holds shared constants: regexes that match a five-digit validation error code, the SQL error
 * raised for an unknown sort column, and SQL keywords and tenant/organization filter clauses in
 * query text, plus header names, sort directions, a default database type and a cache key.
 * SORT_STRING_PREFIX and SORT_STRING_SUFFIX are the literal pieces around the column name in the
 * message that SORT_STRING_ERROR_PATTERN matches, so stripping both from "Unknown column 'age' in
 * 'order clause'" leaves age.
 */
package com.renrelin.msf.commons.base.support.constant;

import java.util.regex.Pattern;

/**
 * WHERE, GROUP, LIMIT and ORDER need whitespace on both sides of the keyword, so a keyword at the
 * very start or end of the text does not match. EXISTS allows no spaces but needs an opening
 * parenthesis. The two filter patterns differ only in their leading where or and.
 */
public class CommonsBaseConstants {

    private CommonsBaseConstants() {
    }

    /**
     * 匹配验证错误异常码
     */
    public static final Pattern MODEL_ERROR_CODE_PATTERN = Pattern.compile("^[0-9]{5}$");

    /**
     * 排序字符串，由于传入错误的排序字段,导致的错误的正则匹配
     */
    public static final Pattern SORT_STRING_ERROR_PATTERN = Pattern.compile("^Unknown column '\\w+' in 'order clause'$");
    
    /** 判断查询语句是否包含where的正则表达式 */
    public static final Pattern WHERE = Pattern.compile("\\s+where\\s+", Pattern.CASE_INSENSITIVE);
    
    /** 判断查询语句是否包含exists的正则表达式 */
    public static final Pattern EXISTS = Pattern.compile("\\s*exists\\s*\\(", Pattern.CASE_INSENSITIVE);
    
    /** 判断查询语句是否包含group的正则表达式 */
    public static final Pattern GROUP = Pattern.compile("\\s+group\\s+", Pattern.CASE_INSENSITIVE);
    
    /** 判断查询语句是否包含limit的正则表达式 */
    public static final Pattern LIMIT = Pattern.compile("\\s+limit\\s+", Pattern.CASE_INSENSITIVE);
    
    /** 判断查询语句是否包含order的正则表达式 */
    public static final Pattern ORDER = Pattern.compile("\\s+order\\s+", Pattern.CASE_INSENSITIVE);
    
    /** 获取租户/机构过滤的正则表达式 */
    public static final Pattern ORGFILTER_WITH_AND = Pattern.compile("\\s+and\\s+\\w+\\.tenantId\\s+=\\s+#_TENANTID\\s+and\\s+\\w+\\.orgId\\s+=\\s+#_ORGID", Pattern.CASE_INSENSITIVE);
    
    /** 获取租户/机构过滤的正则表达式**/
    public static final Pattern ORGFILTER = Pattern.compile("\\s+where\\s+\\w+\\.tenantId\\s+=\\s+#_TENANTID\\s+and\\s+\\w+\\.orgId\\s+=\\s+#_ORGID", Pattern.CASE_INSENSITIVE);
    
    /**
     * 认证请求头
     */
    public static final String HEADER_AUTHORIZATION = "Authorization";

    /**
     * 排序字符串前缀
     */
    public static final String SORT_STRING_PREFIX = "Unknown column '";

    /**
     * 排序字符串后缀
     */
    public static final String SORT_STRING_SUFFIX = "' in 'order clause'";

    /**
     * 升序标识
     */
    public static final String ASC = "asc";

    /**
     * 降序标识
     */
    public static final String DESC = "desc";

    /**
     * 缺省数据库类型
     */
    public static final String DEFAULT_DB_TYPE = "mysql";

    public static final String LOG_BASE_ENTITY = "base_entity";

    /**
     * 默认操作标识
     */
    public static final String DEFAULT_OPERATION_FLAG = "default_op";

    /**
     * 请求头的请求类型的key
     */
    public static final String HEADER_REQUEST_TYPE = "Msf-Request-Type";
    /**
     * 接入方请求
     */
    public static final String HEADER_REQUEST_TYPE_IN = "0";
    /**
     * 基础模型名称VO的缓存key
     */
    public static final String CACHE_DATA_BASE_NAME_VO = "data:baseNameVo";
}
