package com.renrelin.msf.commons.base.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 封装后的BeanUtils，提供忽略null属性、忽略或保留id等复制方式
 */
public class BeanUtils {
    private static final Logger logger = LoggerFactory.getLogger(BeanUtils.class);

    private BeanUtils() {
    }

    /**
     * 复制对象属性
     * @param src 源对象
     * @param target 目标对象
     */
    public static void copyProperties(Object src, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(src, target);
    }

    /**
     * 用src数据覆盖target对象数据，保留target的id
     * @param src 源对象
     * @param target 目标对象
     */
    public static void copyPropertiesWithoutId(Object src, Object target) {
        // "id" is passed as an ignored property, so the target keeps its own id whatever the
        // source holds.
        org.springframework.beans.BeanUtils.copyProperties(src, target, "id");
    }

    /**
     * 将src数据覆盖target对象，忽略src为null的属性
     * @param src 源对象
     * @param target 目标对象
     */
    public static void copyPropertiesIgnoreNull(Object src, Object target) {
        if (null != target && null != src) {
            // Every source property whose value is null is ignored, so those target properties
            // keep their current values and only non-null source values overwrite.
            org.springframework.beans.BeanUtils.copyProperties(src, target, getNullPropertyNames(src));
        } else {
            logger.warn("Target object or Source object must not be null.");
        }
    }

    public static void copyPropertiesWithId(Object src, Object target) {
        //反射调用 获取getId和setId方法
        if (null != target && null != src) {
            // Non-null properties are copied first, then getId is copied by reflection, so a null
            // source id still overwrites the target id.
            copyPropertiesIgnoreNull(src, target);
            Class clazzSrc = src.getClass();
            Class clazzTarget = target.getClass();
            try {
                Method getFiled = clazzSrc.getMethod("getId");
                // setId may take any type the id value fits; if either method is missing or the
                // value does not fit, the properties above are already copied and only the log
                // line follows.
                Method setFiled = org.springframework.beans.BeanUtils.findMethodWithMinimalParameters(clazzTarget, "setId");
                Object value = getFiled.invoke(src);
                setFiled.invoke(target, value);
            } catch (Exception e) {
                logger.warn("Java反射调用失败,调用类{}中没有 getId或 setId方法",
                        clazzSrc.getName() + " / " + clazzTarget.getName(), e);
            }
        } else {
            logger.warn("Target object or Source object must not be null.");
        }
    }

    /**
     * 获取对象为null的属性
     *
     * @param source 当前对象
     * @return 为null的属性数组
     */
    private static String[] getNullPropertyNames(Object source) {
        //1.获取当前对象属性描述器
        BeanWrapper src = new BeanWrapperImpl(source);
        //2.获取属性
        PropertyDescriptor[] pds = src.getPropertyDescriptors();
        //3.收集值为null的属性名
        Set<String> emptyNames = new HashSet<String>();
        for (PropertyDescriptor pd : pds) {
            // The names go into a set, so the ignore list has no defined order.
            Object srcValue = src.getPropertyValue(pd.getName());
            if (srcValue == null) {
                emptyNames.add(pd.getName());
            }
        }
        String[] result = new String[emptyNames.size()];
        return emptyNames.toArray(result);
    }
}
