package com.renrelin.msf.commons.base.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Filter values to the field's number type: a number keeps its value, text is parsed, anything
 * else (and blank text) becomes null.
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    public static Long convertToLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value instanceof String && StringUtils.isNotBlank((String) value) ? Long.valueOf(((String) value).trim()) : null;
    }

    public static Integer convertToInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value instanceof String && StringUtils.isNotBlank((String) value) ? Integer.valueOf(((String) value).trim()) : null;
    }
}
