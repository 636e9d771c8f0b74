/*
 * Keeps the two tracing values in the slf4j MDC, which holds data for each thread, so log lines
 * and the outgoing interceptor can read them back. Every putBusinessInfo overload passes its
 * arguments down to the String, String, boolean version, which by default leaves existing values
 * in place.
 */
package com.renrelin.msf.commons.base.util;

import org.slf4j.MDC;

/**
 * @description 业务信息跟踪日志
 */
public class BusinessInfoLogUtils {

    /**
     * The MDC keys name the values inside this thread, and the header names carry the same values
     * between services.
     */
    public static final String KEY_BUSINESS_CLASS_NAME = "businessClassName";
    public static final String KEY_BUSINESS_ID = "businessId";
    public static final String HEADER_BUSINESS_CLASS_NAME = "Log-Business-Class-Name";
    public static final String HEADER_BUSINESS_ID = "Log-Business-Id";

    private BusinessInfoLogUtils() {
    }

    public static void putBusinessInfo(Class<?> businessClass, Long businessId) {
        putBusinessInfo(businessClass, businessId, false);
    }

    public static void putBusinessInfo(Class<?> businessClass, Long businessId, boolean overwriteExisted) {
        // A null id becomes "", which then counts as already set for later calls that do not
        // overwrite.
        putBusinessInfo(businessClass, businessId == null ? "" : businessId.toString(), overwriteExisted);
    }

    public static void putBusinessInfo(Class<?> businessClass, String businessId) {
        putBusinessInfo(businessClass, businessId, false);
    }

    public static void putBusinessInfo(Class<?> businessClass, String businessId, boolean overwriteExisted) {
        // businessClass must not be null, and only its fully qualified name is stored, for example
        // "java.lang.String".
        putBusinessInfo(businessClass.getName(), businessId, overwriteExisted);
    }

    public static void putBusinessInfo(String businessClassName, String businessId) {
        putBusinessInfo(businessClassName, businessId, false);
    }

    public static void putBusinessInfo(String businessClassName, String businessId, boolean overwriteExisted) {
        // A value in either key blocks the whole write. For example, with only id "42" set, a
        // non-overwriting call leaves the class name unset as well.
        if (!overwriteExisted
                && (getBusinessClassName() != null || getBusinessId() != null)) {
            return;
        }
        MDC.put(KEY_BUSINESS_CLASS_NAME, businessClassName);
        MDC.put(KEY_BUSINESS_ID, businessId);
    }
    public static String getBusinessClassName() {
        return MDC.get(KEY_BUSINESS_CLASS_NAME);
    }

    public static String getBusinessId() {
        return MDC.get(KEY_BUSINESS_ID);
    }
}
