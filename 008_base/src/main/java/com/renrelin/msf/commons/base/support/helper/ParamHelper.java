/*
 * Checks that named properties of any object are present and throws the PARAM_IS_NULL exception
 * built by MessageUtils, naming the first property that fails. Each property is read through a
 * public no-argument getter found by reflection and cached per class in CLASS_PROPERTIES_MAP.
 * Property names with no matching getter, and getters that throw, are only logged as warnings and
 * skipped. The cleanup methods null out audit, ownership and scope fields on an entity before an
 * update, each more specific level calling the next less specific one and then clearing its own
 * id.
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
 * 参数验证辅助类
 */
public class ParamHelper {

    private ParamHelper(){}

    // 缓存每个类属性对应的get方法，便于多次调用
    private static final Map<Class<?>, Map<String, Method>> CLASS_PROPERTIES_MAP = new ConcurrentHashMap<>();

    private static final Logger LOGGER = LoggerFactory.getLogger(ParamHelper.class);

    /**
     * 判断业务单据属性是否为空
     * @param allowNull 是否允许为空
     * @param param  业务单据
     * @param properties 校验属性
     */
    public static void validateNotBlank(Object param, boolean allowNull, String... properties) {
        // A null param fails here with NullPointerException. The check and the init are separate
        // steps, so two threads can both build the map for a new class, and the later put replaces
        // the earlier one.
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
                // The first value that fails ends the loop at once, so later properties are not
                // checked.
                if (isEmptyParam(allowNull, value)) {
                    throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, property);
                }
            } else {
                LOGGER.warn("Unknown property {} of class {}", property, param.getClass().getName());
            }
        }
    }

    private static boolean isEmptyParam(boolean allowNull, Object value) {
        // Null counts as empty only when allowNull is false, while a non-null value whose toString
        // is blank, such as "" or "  ", is empty in both modes. With allowNull true, null passes
        // but " " throws.
        return (!allowNull && value == null) || (value != null && StringUtils.isBlank(value.toString()));
    }

    /**
     * Clears communityId after the company, organization and base fields, so one call empties
     * every scope field of the chain.
     */
    public static void cleanBusinessEntityWithCommunityForUpdate(BusinessEntityWithCommunity businessEntityWithCommunity){
        cleanBusinessEntityWithCompanyForUpdate(businessEntityWithCommunity);
        businessEntityWithCommunity.setCommunityId(null);
    }

    /**
     * 设置禁止修改的字段为null
     *
     * @param businessEntityWithCompany
     */
    public static void cleanBusinessEntityWithCompanyForUpdate(BusinessEntityWithCompany businessEntityWithCompany){
        cleanBusinessEntityWithOrganizationForUpdate(businessEntityWithCompany);
        businessEntityWithCompany.setCompanyId(null);
    }

    /**
     * 设置禁止修改的字段为null
     *
     * @param businessEntityWithOrganization
     */
    public static void cleanBusinessEntityWithOrganizationForUpdate(BusinessEntityWithOrganization businessEntityWithOrganization){
        cleanBusinessEntityForUpdate(businessEntityWithOrganization);
        businessEntityWithOrganization.setOrgId(null);
    }

    /**
     * 设置禁止修改的字段为null
     *
     * @param businessEntity
     */
    public static void cleanBusinessEntityForUpdate(BusinessEntity businessEntity){
        // Mutates the given entity in place; a null entity throws NullPointerException on the
        // first setter.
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
     * 判断参数为空(null)。简便方法，不支持嵌套
     */
    public static void validateNotNull(Object param, String... properties) {
        // Uses the same lookup as validateNotBlank, but only null fails: an empty or blank string
        // passes here.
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
                if (value == null) {
                    throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, property);
                }
            } else {
                LOGGER.warn("Unknown property {} of class {}", property, param.getClass().getName());
            }
        }
    }

    private static void initClassMethods(Class<?> clazz) {
        Map<String, Method> propertiesMap = new HashMap<>(16);
        for (Method method : clazz.getMethods()) {
            // getMethods also returns inherited public methods, so getters declared in
            // superclasses are found too. Void methods and methods taking arguments are never
            // registered as readers.
            if (Modifier.isPublic(method.getModifiers()) && !method.getReturnType().equals(void.class) && method.getParameterCount() == 0) {
                String methodName = method.getName();
                // getUserName becomes userName by lower-casing the fourth character; getClass also
                // matches, giving a property named class.
                if (methodName.startsWith("get") && methodName.length() > 3 && Character.isUpperCase(methodName.charAt(3))) {
                    propertiesMap.put(methodName.substring(3, 4).toLowerCase() + methodName.substring(4), method);
                } else if (methodName.startsWith("is") && methodName.length() > 2 && Character.isUpperCase(methodName.charAt(2)) && method.getReturnType().equals(boolean.class)) {
                    // isActive becomes active, but only for a primitive boolean return; an isX
                    // method returning Boolean is not registered.
                    propertiesMap.put(methodName.substring(2, 3).toLowerCase() + methodName.substring(3), method);
                }
            }
        }
        CLASS_PROPERTIES_MAP.put(clazz, propertiesMap);
    }
}
