/*
 * Rewrites SELECT statements before they run so rows are limited to the logged-in user's tenant,
 * organization and an optional extra attribute. intercept skips the ignored primary-key methods,
 * then obtains the BoundSql and CacheKey. It asks getOrgSql for new SQL text and runs a BoundSql
 * copy carrying that text on the target executor. getOrgSql finds the mapper class from the
 * statement id and reads OrgFilter from the class or the matching method. It builds the condition
 * through the getOrgStr overloads, which all delegate to the five-argument one, and splices it in
 * at the WHERE, GROUP, ORDER or LIMIT pattern or appends it.
 */
package com.renrelin.msf.commons.base.support.interceptor;

import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.commons.base.support.constant.CommonsBaseConstants;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.user.UserInfo;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tk.mybatis.mapper.MapperException;
import tk.mybatis.mapper.util.MsUtil;

@Intercepts({
		@Signature(type= Executor.class,
				method = "query",
				args = {MappedStatement.class,Object.class, RowBounds.class, ResultHandler.class}),
		@Signature(type=Executor.class,
				method = "query",
				args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class, CacheKey.class,BoundSql.class})})
public class QueryInterceptor implements Interceptor {
	private static final Logger logger = LoggerFactory.getLogger(QueryInterceptor.class);

	// Argument count of the shorter query signature, which has no CacheKey or BoundSql.
	private static final int PARAM_LENGTH = 4;

	// These statements carry #_TENANTID and #_ORGID placeholders that are filled in directly
	// instead of adding a condition; the _COUNT names cover their count statements.
	private static final List<String> MULTI_LIST = Arrays.asList("multiTableSelectByExample", "multiTableSelectByPrimaryKey",
			"multiTableSelectByExample_COUNT","multiTableSelectByPrimaryKey_COUNT");

	/**
	 * 用于忽略拦截的方法
	 */
	private static final List<String> IGNORE_METHOD_LIST = Arrays.asList("selectByPrimaryKey", "existsWithPrimaryKey");

	private final String tenantIdField;
	private final String orgIdField;

	public QueryInterceptor() {
		this(false);
	}

	// underscore selects snake_case column names for the generated condition instead of camelCase
	// ones.
	public QueryInterceptor(boolean underscore) {
		if (underscore) {
			this.tenantIdField = "tenant_id";
			this.orgIdField = "org_id";
		} else {
			this.tenantIdField = "tenantId" ;
			this.orgIdField = "orgId" ;
		}
	}

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		Object[] args = invocation.getArgs();
		MappedStatement ms = (MappedStatement) args[0];
		// Only the method-name part of the statement id is compared; a null id is treated as
		// empty.
		String methodName = MsUtil.getMethodName(StringUtils.defaultString(ms.getId()));
		if (IGNORE_METHOD_LIST.contains(methodName)) {
			//忽略的方法，直接执行
			return invocation.proceed();
		}
		Object parameter = args[1];
		RowBounds rowBounds = (RowBounds) args[2];
		ResultHandler resultHandler = (ResultHandler) args[3];
		Executor executor = (Executor) invocation.getTarget();
		CacheKey cacheKey;
		BoundSql boundSql;
		// The four-argument form has no BoundSql or CacheKey yet, so both are built here as the
		// executor would; the six-argument form supplies them.
		if (args.length == PARAM_LENGTH) {
			boundSql = ms.getBoundSql(parameter);
			cacheKey = executor.createCacheKey(ms, parameter, rowBounds, boundSql);
		} else {
			cacheKey = (CacheKey) args[4];
			boundSql = (BoundSql) args[5];
		}
		String orgSql = getOrgSql(ms, boundSql, parameter, rowBounds, cacheKey);
		// The copy reuses the original parameter mappings; this works because the added condition
		// holds quoted literals, not new placeholders.
		BoundSql orgBoundSql = new BoundSql(ms.getConfiguration(), orgSql, boundSql.getParameterMappings(), parameter);
		//设置动态参数
		for (ParameterMapping mapping : boundSql.getParameterMappings()) {
			// Values created while dynamic SQL is evaluated live only as additional parameters on
			// the original BoundSql; without copying them, those properties could not be bound on
			// the new copy.
			String prop = mapping.getProperty();
			if (boundSql.hasAdditionalParameter(prop)) {
				orgBoundSql.setAdditionalParameter(prop, boundSql.getAdditionalParameter(prop));
			}
		}
		// The target executor is called directly rather than through proceed so that the rewritten
		// BoundSql is used; the cache key is the one built from the original SQL.
		return executor.query(ms, parameter, rowBounds, resultHandler, cacheKey, orgBoundSql);
	}
	/**
	 * 获取代理后的sql
	 */
	private String getOrgSql(MappedStatement ms, BoundSql boundSql, Object parameter, RowBounds rowBounds, CacheKey cacheSql) {
		//获取原始的sql
		String sql = boundSql.getSql();

		UserInfo userInfo = UserUtils.getLoggedInUser();
		if (userInfo == null) {
			//无用户信息时移除ORGFILTER占位条件
			if (CommonsBaseConstants.ORGFILTER_WITH_AND.matcher(sql).find()) {
				sql = CommonsBaseConstants.ORGFILTER_WITH_AND.matcher(sql).replaceAll("");
			} else if (CommonsBaseConstants.ORGFILTER.matcher(sql).find()) {
				sql = CommonsBaseConstants.ORGFILTER.matcher(sql).replaceAll("");
			}
			return sql;
		}


		//当前登录用户租户信息
		String orgId = userInfo.getOrgId();
		String tenantId = userInfo.getTenantId();
		//根据ms id来处理
		String id = ms.getId();
		if (StringUtils.isEmpty(id)) {
			return sql;
		}
		String orgStr = "";
		Class<?> cls = null;
		//根据id获取Mapper Class
		try {
			// MsUtil's mapper cache is tried first, then the id's text before the last dot is
			// loaded by name, e.g. "com.x.UserMapper.select" loads "com.x.UserMapper".
			cls = MsUtil.getMapperClass(id);
		} catch (MapperException e) {
			logger.warn("当前缓存中不存在该Mapper Class");
		}
		if (cls == null) {
			String className = id.substring(0, id.lastIndexOf("."));
			try {
				cls = Class.forName(className);
			} catch (ClassNotFoundException e) {
				logger.warn("无法找到Mapper Class");
			}
		}

		// Statements whose mapper class is not found or lacks a class-level OrgFilter run
		// unchanged.
		if(cls != null && cls.isAnnotationPresent(OrgFilter.class)) {
			//多表查询直接替换租户和组织占位符
			if (MULTI_LIST.contains(MsUtil.getMethodName(id))) {
				// A null id becomes the literal NULL, any other a quoted SQL string.
				sql = StringUtils.replace(sql, "#_TENANTID", quote(tenantId));
				sql = StringUtils.replace(sql, "#_ORGID", quote(orgId));
				return sql;
			}
			OrgFilter orgFilter = (OrgFilter) cls.getAnnotation(OrgFilter.class);
			String value = null;

			//判断方法上是否有注解
			String mapperMethodName = MsUtil.getMethodName(id);
			Method[] methods = cls.getDeclaredMethods();
			for (Method method : methods) {
				// The "_COUNT" form gives count statements the same filter as their method. A
				// method-level OrgFilter replaces the class one, and the alias is read only for
				// methods without SelectProvider. If no declared method matches, value stays null
				// and columns are unqualified.
				if(method.getName().equals(mapperMethodName)||(method.getName()+"_COUNT").equals(mapperMethodName)){
					if(method.isAnnotationPresent(OrgFilter.class)){
						orgFilter = method.getAnnotation(OrgFilter.class);
					}
					//非SelectProvider方法使用注解中的别名
					if(!method.isAnnotationPresent(SelectProvider.class)){
						value = orgFilter.value();
					}
					break;
				}
			}
			//如果ignore为true，则sql不需要进行组织机构过滤
			if(orgFilter.ignore()){
				return sql;
			}
			/**
			 * 需要进行组织机构过滤，读取用户信息中的extra字段
			 */
			JSONObject json = JSONObject.parseObject(userInfo.getJson());
			// When the user JSON is null or has no non-empty value under the extra key, only
			// tenant and org conditions are built.
			if(json != null && StringUtils.isNotEmpty(json.getString(orgFilter.extra()))){
				if(!orgFilter.tenantOnly()){
					orgStr = this.getOrgStr(orgId,tenantId,value,orgFilter.extra(),json.getString(orgFilter.extra()));
				}else{
					orgStr = this.getOrgStr(tenantId,value,orgFilter.extra(),json.getString(orgFilter.extra()));
				}
			}else{
				if(!orgFilter.tenantOnly()){
					orgStr = this.getOrgStr(orgId,tenantId,value);
				}else{
					orgStr = this.getOrgStr(tenantId,value);
				}
			}
			// Empty means the user has no tenant id, which is treated as unrestricted.
			if(StringUtils.isEmpty(orgStr)){
				return sql;
			}
			// orgStr begins with " WHERE (", so replacing the matched WHERE with orgStr plus " AND
			// " keeps the old conditions after the new one, e.g. "WHERE a = 1" becomes " WHERE
			// (t.tenantId = '7' ) AND  a = 1". When EXISTS matches, only the first WHERE match is
			// rewritten; otherwise every match is.
			if(CommonsBaseConstants.WHERE.matcher(sql).find()){
				if (CommonsBaseConstants.EXISTS.matcher(sql).find()) {
					sql = CommonsBaseConstants.WHERE.matcher(sql).replaceFirst(Matcher.quoteReplacement(orgStr + " AND "));
				} else {
					sql = CommonsBaseConstants.WHERE.matcher(sql).replaceAll(Matcher.quoteReplacement(orgStr + " AND "));
				}
				return sql;
			}
			// Without WHERE, the condition is inserted before GROUP, else ORDER, else LIMIT,
			// checked in that order; with none of them it is appended.
			if(CommonsBaseConstants.GROUP.matcher(sql).find()){
				sql = CommonsBaseConstants.GROUP.matcher(sql).replaceAll(Matcher.quoteReplacement(orgStr+" GROUP "));
				return sql;
			}
			if(CommonsBaseConstants.ORDER.matcher(sql).find()){
				sql = CommonsBaseConstants.ORDER.matcher(sql).replaceAll(Matcher.quoteReplacement(orgStr+" ORDER "));
				return sql;
			}
			if(CommonsBaseConstants.LIMIT.matcher(sql).find()){
				sql = CommonsBaseConstants.LIMIT.matcher(sql).replaceAll(Matcher.quoteReplacement(orgStr+" LIMIT "));
				return sql;
			}
			sql += orgStr;
			return sql;
		}
		return sql;
	}

	// Tenant-only variant with an extra attribute; a null orgId drops the org condition.
	private String getOrgStr(String tenantId,String value,String extra, String extraValue){
		return getOrgStr(null,tenantId,value,extra,extraValue);
	}

	// Example: alias "t", tenant 7, org 3 gives " WHERE (t.tenantId = '7'  AND t.orgId = '3' )". Ids
	// and extraValue are quoted.
	private String getOrgStr(String orgId,String tenantId,String value,String extra, String extraValue){
		if (tenantId == null) {
			//super租户
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(" WHERE ").append("(");
		String alias = "";
		// A non-empty alias qualifies every column, e.g. "t" gives t.tenantId.
		if(StringUtils.isNotEmpty(value)){
			alias= value + '.';
		}
		// The extra condition is added only when both its column name and value are non-empty, and
		// it comes first.
		if(StringUtils.isNotEmpty(extra) && StringUtils.isNotEmpty(extraValue)) {
			//转义单引号，防止SQL注入
			sb.append(alias).append(extra)
					.append(" = ")
					.append(quote(extraValue))
					.append(" AND ");
		}
		sb.append(alias).append(tenantIdField)
				.append(" = ")
				.append(quote(tenantId))
				.append(" ");
		// orgId is null for tenant-only filtering, leaving just the tenant condition.
		if (orgId != null) {
			sb.append(" AND ").append(alias).append(orgIdField)
					.append(" = ")
					.append(quote(orgId))
					.append(" ");
		}
		sb.append(")");
		return sb.toString();
	}


	// Tenant and org conditions without an extra attribute.
	private String getOrgStr(String orgId,String tenantId,String value){
		return getOrgStr(orgId,tenantId,value,null,null);
	}

	// Tenant condition alone.
	private String getOrgStr(String tenantId,String value){
		return getOrgStr(null,tenantId,value);
	}

	//转义单引号，防止SQL注入; null为NULL
	private static String quote(String value) {
		return value == null ? "NULL" : '\'' + StringUtils.replace(value, "'", "''") + '\'';
	}

	@Override
	public Object plugin(Object target) {
		if (target instanceof Executor) {
			return Plugin.wrap(target, this);
		}
		return target;
	}

	@Override
	public void setProperties(Properties properties) {

	}
}
