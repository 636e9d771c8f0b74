/*
 * Fills audit, owner, organization, tenant and id fields on parameter objects before MyBatis runs
 * an insert or update. intercept classifies the statement and walks its parameter: a Map has each
 * value passed to handleCollections, which unpacks collections one element at a time, and each
 * resulting object reaches the per-object updateCommonFiled. That method takes the id-only path
 * for EntityImpl objects and the full path for BusinessEntity objects. All writes go through
 * public getter/setter pairs found by name at runtime.
 */
package com.renrelin.msf.commons.base.support.interceptor;

import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.base.util.id.IdUtils;
import com.renrelin.msf.commons.model.base.BusinessEntity;
import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;
import com.renrelin.msf.commons.model.base.BusinessEntityWithTenant;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.user.UserInfo;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.GenericTypeResolver;
import org.springframework.util.CollectionUtils;

/**
 * MyBatis拦截器，实现公共字段填充，插入或修改记录时，填充公共字段（最后修改日期，最后修改用户，创建日期，创建用户）
 */
@Intercepts({@Signature(
		type= Executor.class,
		method = "update",
		args = {MappedStatement.class,Object.class})})
public class MapperInterceptor implements Interceptor {
	private static final Logger logger = LoggerFactory.getLogger(MapperInterceptor.class);
	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		Object[] args = invocation.getArgs();
		// getSqlType gives 1 for INSERT, 2 for UPDATE and 0 for anything else, such as DELETE; 0
		// skips all filling.
		int sqlType = getSqlType(args);
		if (sqlType == 0) {
			return invocation.proceed();
		}

		// Index 0 holds the MappedStatement, so scanning starts at 1, which under this signature
		// is only the parameter object.
		for(int i = 1;i < args.length; i++){
			Object arg = args[i];
			if(null != arg) {
				// A Map parameter is not itself an entity, so its values are processed instead.
				if (arg instanceof Map) {
					Map<?, ?> map = (Map) arg;
					handleMap(sqlType, map);
				} else {
					updateCommonFiled(arg, sqlType);
				}
			}
		}

		return invocation.proceed();
	}

	/**
	 * 处理map,
	 * 如果是list,则对集合中的每个元素进行处理
	 * 如果是对象，则直接处理
	 * @param sqlType
	 * @param map
	 */
	private void handleMap(int sqlType, Map<?, ?> map) {
		if (!map.isEmpty()) {
			Collection<?> list = map.values();
			Iterator<?> iterator = list.iterator();
			while (iterator.hasNext()) {
				// Each handleCollections call advances the shared iterator exactly once, so this
				// loop visits every value once; an object stored under two keys is processed
				// twice.
				handleCollections(sqlType, iterator);
			}
		} else {
			return;
		}
	}

	/**
	 *
	 * 处理Collections
	 *
	 * 如果是list,则对集合中的每个元素进行处理
	 * 如果是对象，则直接处理
	 *
	 * @param sqlType
	 * @param iterator
	 */
	private void handleCollections(int sqlType, Iterator<?> iterator) {
		Object obj = iterator.next();
		//不是集合，直接处理
		if (!(obj instanceof Collection<?>)) {
			updateCommonFiled(obj, sqlType);
		} else {
			//是集合，逐个元素处理
			Collection<?> entityList = (Collection<?>) obj;
			// Null or empty collections are skipped, and elements are not unpacked further: a
			// nested collection reaches updateCommonFiled whole and is ignored there as neither
			// entity type.
			if (!CollectionUtils.isEmpty(entityList)) {
				for (Object entity : entityList) {
					updateCommonFiled(entity, sqlType);
				}
			}
		}
	}

	/**
	 * 获取操作类型
	 * @param args
	 * @return
	 */
	private int getSqlType(Object[] args) {
		Object arg = args[0];
		MappedStatement ms = (MappedStatement) arg;
		SqlCommandType sqlCommandType = ms.getSqlCommandType();
		int sqlType;
		if (sqlCommandType == SqlCommandType.INSERT) {
			sqlType = 1;
		} else if (sqlCommandType == SqlCommandType.UPDATE) {
			sqlType = 2;
		} else {
			return 0;
		}
		return sqlType;
	}



    /**
     * 填充公共字段
     * 分为两种场景：
     * 1.BusinessEntity
     * 2.EntityImpl
     * @param arg
     * @param sqlType
     */
    private void updateCommonFiled(Object arg, int sqlType){
        if(null == arg) return;  
        Class<?> clazz = arg.getClass();

    	// An EntityImpl that is not a BusinessEntity only gets an id, and only on insert; objects
    	// of neither type are left untouched.
    	if(!BusinessEntity.class.isAssignableFrom(clazz)&&
                EntityImpl.class.isAssignableFrom(clazz)){
			if (1==sqlType)
				updateIdField(arg,clazz);
			  
		}else if(BusinessEntity.class.isAssignableFrom(clazz)){
			updateBusinessEntityField(arg, sqlType, clazz);
        }
    }

	/**
	 * 针对BusinessEntity进行公共字段处理
	 * @param arg
	 * @param sqlType
	 * @param clazz
	 */
	private void updateBusinessEntityField(Object arg, int sqlType, Class<?> clazz) {
		Date currentDate = new Date();
		String userId = null;
		String fullName = "";
		String orgId = null;
		String tenantId = null;
		// With no logged-in user, userId stays null and fullName stays empty; since blank values
		// are never written, only the date fields change.
		UserInfo user = UserUtils.getLoggedInUser();
		if (user != null) {
			userId = user.getId();
			orgId =user.getOrgId();
			tenantId =user.getTenantId();
			fullName = user.getFullName();
		}
		// Last-modified fields pass true and are overwritten on every insert and update; created,
		// owner, org and tenant fields pass false and are filled only when currently empty.
		updateCommonFiled(arg, "LastModified", currentDate, Date.class, true);
		updateCommonFiled(arg, "LastModifiedBy", userId, String.class, true);
		updateCommonFiled(arg, "LastModifiedByName", fullName, String.class, true);
		if (1 == sqlType) {
			updateCommonFiled(arg, "CreatedDate", currentDate, Date.class, false);
			updateCommonFiled(arg, "CreatedBy", userId, String.class, false);
			updateCommonFiled(arg, "CreatedByName", fullName, String.class, false);
			updateIdField(arg, clazz);
			updateCommonFiled(arg, "Owner", userId, String.class, false);
			if (BusinessEntityWithOrganization.class.isAssignableFrom(clazz)) {
				updateCommonFiled(arg, "OrgId", orgId, String.class, false);
			}
			if (BusinessEntityWithTenant.class.isAssignableFrom(clazz)) {
				updateCommonFiled(arg, "TenantId", tenantId, String.class, false);
			}
		}
	}

    /**
     * 设置ID字段，用Java反射
     * @param arg
     * @param argClass
     */
    private void updateIdField(Object arg,Class<?> argClass){
		try {
		    // The setter must be public and take exactly Serializable; otherwise getMethod throws,
		    // the error is logged, and the statement runs without an id.
		    Method getFiled = argClass.getMethod("getId");
		    Method setFiled = argClass.getMethod("setId", Serializable.class);

		    Object idValue = getFiled.invoke(arg);
		    // A String-typed id gets the generated number as text.
		    if(idValue==null) {
		    	Long id = IdUtils.generateId(arg);
		    	// resolveReturnType resolves a getId return type declared through a generic
		    	// parameter against argClass. A null result from IdUtils is passed to setId
		    	// unchanged.
		    	setFiled.invoke(arg, id != null && String.class.equals(GenericTypeResolver.resolveReturnType(getFiled, argClass)) ? id.toString() : id);
		    }
		} catch (Exception e) {
            logger.error("Java反射调用设置ID失败失败,调用类[{}], 错误信息[{}]",argClass.getName(),e.getMessage(),e);
		}
	}

    /**
     *
     * 更新时间、更新用户、创建时间和创建用户字段,用Java反射
     *
     * @param arg                操作实体类
     * @param filedName         字段尾名称
     * @param filedValue         初始化字段值
     * @param cla                 字段类型
     * @param updateNotEmpty    判断字段内容是否有效时，false：如果已经有值，就不覆盖 ； true：直接覆盖已有值
     */
    private void updateCommonFiled(Object arg, String filedName, Object filedValue, Class<?> cla, boolean updateNotEmpty) {
    	
		Class<?> clazz = arg.getClass();
		try {
			// The suffix picks both methods, e.g. "CreatedBy" needs getCreatedBy() and
			// setCreatedBy(String); if either is missing, the field is skipped with an info log.
			Method getFiled = clazz.getMethod("get" + filedName);
			Method setFiled = clazz.getMethod("set" + filedName, cla);

			Object value = getFiled.invoke(arg);
			// Example: with updateNotEmpty false, an existing CreatedBy of "u1" is kept, while
			// null or "  " is replaced. A null or blank new value is never written, even with
			// true.
			boolean state = updateNotEmpty ||  value == null || StringUtils.isBlank(value.toString());
			state = state && filedValue != null && StringUtils.isNotBlank(filedValue.toString());
			if (state) {
				setFiled.invoke(arg, filedValue);
			}
		} catch (Exception e) {
			logger.info(String.format("Java反射调用失败,调用类%s中没有 get%s或 set%s方法", clazz.getName(),filedName,filedName));
		}
	}

	@Override
	public Object plugin(Object target) {
		// Only Executor targets are wrapped, matching the @Intercepts signature.
		if (target instanceof Executor) {  
			return Plugin.wrap(target, this);
		}
		return target;
	}

	@Override
	public void setProperties(Properties properties) {

	}
}
