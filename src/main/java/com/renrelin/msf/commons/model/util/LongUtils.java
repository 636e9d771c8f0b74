package com.renrelin.msf.commons.model.util;

/**
 * [描述]: Long与字符串的转换.
 */
public class LongUtils {

    private LongUtils() {
    }

    /**
     * null gives null, e.g. 1700000000000L gives "1700000000000".
     */
    public static String longToString(Long value) {
        return value == null ? null : value.toString();
    }

    /**
     * null when the text is not a whole number, e.g. "12" gives 12; "1.5", "abc" and null give null.
     */
    public static Long tryStringToLong(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
