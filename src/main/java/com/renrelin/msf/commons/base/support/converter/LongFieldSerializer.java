/*
 * Jackson serializer that writes values as JSON strings: a Long through LongUtils.longToString, a
 * BigDecimal as plain digits, and anything else through toString.
 */
package com.renrelin.msf.commons.base.support.converter;

import com.renrelin.msf.commons.model.util.LongUtils;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializerBase;

import java.math.BigDecimal;

/**
 * 数值类型序列化
 */
public class LongFieldSerializer extends  ToStringSerializerBase {

    public static final LongFieldSerializer INSTANCE = new LongFieldSerializer();

    /**
     * Handled type is Object.class, so the shared INSTANCE can be set on a field of any type.
     */
    public LongFieldSerializer() {
        super(Object.class);
    }

    public LongFieldSerializer(Class<?> handledType) {
        super(handledType);
    }

    @Override
    public String valueToString(Object value) {
        if (value instanceof Long){
            return LongUtils.longToString((Long) value);
        }
        // BigDecimal输出时不使用科学计数法
        else if (value instanceof BigDecimal){
            return ((BigDecimal)value).toPlainString();
        }
        else if (value!=null){
            return value.toString();
        }
        // A null value gives null.
        return null;
    }
}
