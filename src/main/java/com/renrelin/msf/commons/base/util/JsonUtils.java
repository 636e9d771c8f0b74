/*
 * Serializes any object to JSON text with fastjson's default settings.
 */
package com.renrelin.msf.commons.base.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON helpers.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
