/*
 * Checks parameter objects by reading named properties through their public getters, and clears
 * audit, owner and scope fields on business entities before a create or update. Both validate
 * methods look up the parameter's runtime class in a shared static cache, which initClassMethods
 * fills on first sight. They then read each named property in the order given and throw a
 * PARAM_IS_NULL exception for the first one that fails. Property names with no getter, and getters
 * that throw, are only logged. The clean methods call one another from the most specific entity
 * type up to BusinessEntity.
 */
package com.renrelin.msf.commons.base.support.helper;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.model.base.BusinessEntity;
import com.renrelin.msf.commons.model.base.BusinessEntityWithCommunity;
import com.renrelin.msf.commons.model.base.BusinessEntityWithCompany;
import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 参数助手，用于处理EntityParam类
 * EntityParam在创建、修改等操作时，不可以填写的字段
 */
public class ParamHelper {

    /**
     * 私有构造函数
     */
    private ParamHelper () {
    }

    /**
     * Per class, maps a property name to its public no-arg getter. Filled on first use and never
     * cleared.
     */
    private static final Map<Class<?>, Map<String, Method>> CLASS_PROPERTIES_MAP = new ConcurrentHashMap<>();

    private static final Logger LOGGER = LoggerFactory.getLogger(ParamHelper.class);

    /**
     * 检查字符串类型的字段是否为空，如果为空则抛出异常
     */
    public static void validateNotBlank(Object param, boolean allowNull, String... properties) {
        // The cache is keyed by runtime class, so a subclass gets its own entry, which also holds
        // its inherited getters.
        if (!CLASS_PROPERTIES_MAP.containsKey(param.getClass())) {
            initClassMethods(param.getClass());
        }
        Map<String, Method> propertiesMap = CLASS_PROPERTIES_MAP.get(param.getClass());
        for (String property : properties) {
            // Names must match the derived form exactly: getOrgId gives "orgId", so passing
            // "OrgId" ends in the unknown-property warning.
            if (propertiesMap.containsKey(property)) {
                try {
                    Object value = propertiesMap.get(property).invoke(param);
                    // With allowNull true, a null value passes. Any non-null value passes when its
                    // toString() is not blank, so an Integer 0 passes because "0" is not blank,
                    // while the String "  " fails.
                    if (allowNull && value == null) {
                        continue;
                    } else {
                        if (value != null) {
                            if (!StringUtils.isBlank(value.toString())) {
                                continue;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A getter that throws is logged and its property is treated as valid, so
                    // checking continues with the next name.
                    LOGGER.warn("Fail to read value of property " + property + " of class " + param.getClass().getName(), e);
                    continue;
                }
                // Reached only for a null value when allowNull is false, or for a blank value.
                throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, property);
            } else {
                // An unknown name is logged, not rejected, so a typo in the property list silently
                // skips that check.
                LOGGER.warn("Unknown property {} of class {}", property, param.getClass().getName());
            }
        }
    }

    /**
     * 创建或修改BusinessEntityWithCommunity参数_字段清零
     */
    public static void cleanBusinessEntityWithCommunityForUpdate(BusinessEntityWithCommunity businessEntityWithCommunity) {
        // Each clean method clears its own field and calls the next level up. This one therefore
        // also clears companyId, orgId and all BusinessEntity audit fields.
        cleanBusinessEntityWithCompanyForUpdate(businessEntityWithCommunity);
        // communityId is cleared only after the lower levels have cleared orgId, companyId and the
        // audit fields.
        businessEntityWithCommunity.setCommunityId(null);
    }

    /**
     * 创建或修改BusinessEntityWithCompany参数_字段清零
     */
    public static void cleanBusinessEntityWithCompanyForUpdate(BusinessEntityWithCompany businessEntityWithCompany) {
        cleanBusinessEntityWithOrganizationForUpdate(businessEntityWithCompany);
        businessEntityWithCompany.setCompanyId(null);
    }

    /**
     * 创建或修改BusinessEntityWithOrganization参数_字段清零
     */
    public static void cleanBusinessEntityWithOrganizationForUpdate(BusinessEntityWithOrganization businessEntityWithOrganization) {
        cleanBusinessEntityForUpdate(businessEntityWithOrganization);
        businessEntityWithOrganization.setOrgId(null);
    }

    /**
     * 创建或修改BusinessEntity参数_字段清零
     */
    public static void cleanBusinessEntityForUpdate(BusinessEntity businessEntity) {
        // These audit and owner fields are cleared so that values sent in a create or update
        // parameter are not kept.
        businessEntity.setCreatedBy(null);
        businessEntity.setCreatedByName(null);
        businessEntity.setCreatedDate(null);
        businessEntity.setLastModified(null);
        businessEntity.setLastModifiedBy(null);
        businessEntity.setLastModifiedByName(null);
        businessEntity.setOwner(null);
        businessEntity.setSystemLastModified(null);
    }

    /**
     * 检查字段是否为空，如果为空则抛出异常
     */
    public static void validateNotNull(Object param, String... properties) {
        // This uses the same cache and lazy fill as validateNotBlank.
        if (!CLASS_PROPERTIES_MAP.containsKey(param.getClass())) {
            initClassMethods(param.getClass());
        }
        Map<String, Method> propertiesMap = CLASS_PROPERTIES_MAP.get(param.getClass());
        for (String property : properties) {
            if (propertiesMap.containsKey(property)) {
                Object value;
                try {
                    value = propertiesMap.get(property).invoke(param);
                } catch (Exception e) {
                    LOGGER.warn("Fail to read value of property " + property + " of class " + param.getClass().getName(), e);
                    continue;
                }
                // Only null fails here. Empty or blank strings pass, unlike validateNotBlank with
                // allowNull false.
                if (value == null) {
                    // Properties after the first failing one are not checked.
                    throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, property);
                }
            } else {
                LOGGER.warn("Unknown property {} of class {}", property, param.getClass().getName());
            }
        }
    }

    private static void initClassMethods(Class<?> clazz) {
        Map<String, Method> propertiesMap = new HashMap<>();
        // getMethods() includes inherited public methods, so getClass() is mapped under the key
        // "class".
        for (Method method : clazz.getMethods()) {
            // Only getters with no parameters and a return value are mapped, so an overloaded get
            // method that takes arguments is ignored.
            if (Modifier.isPublic(method.getModifiers()) && !method.getReturnType().equals(void.class) && method.getParameterCount() == 0) {
                String methodName = method.getName();
                // getOrgId becomes "orgId". A bare "get" or a lowercase fourth letter, as in
                // "getorg", is skipped.
                if (methodName.startsWith("get") && methodName.length() > 3 && Character.isUpperCase(methodName.charAt(3))) {
                    // If getX and isX both exist, both map to "x", and whichever comes later in
                    // getMethods() order replaces the other.
                    propertiesMap.put(methodName.substring(3, 4).toLowerCase() + methodName.substring(4), method);
                } else if (methodName.startsWith("is") && methodName.length() > 2 && Character.isUpperCase(methodName.charAt(2)) && method.getReturnType().equals(boolean.class)) {
                    // The "is" prefix counts only for a primitive boolean return, so isEnabled()
                    // returning boolean becomes "enabled", while one returning Boolean is not
                    // mapped.
                    propertiesMap.put(methodName.substring(2, 3).toLowerCase() + methodName.substring(3), method);
                }
            }
        }
        // The map is filled completely before it is published, so readers of the cache never see a
        // partly built entry.
        CLASS_PROPERTIES_MAP.put(clazz, propertiesMap);
    }
}
