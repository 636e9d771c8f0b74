/*
 * JPA attribute converter that stores a map of string keys to ChangeFieldInfo as one JSON text
 * column and parses it back with fastjson.
 */
package com.renrelin.msf.log.model.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renrelin.msf.log.model.ChangeFieldInfo;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.AttributeConverter;

import org.springframework.util.StringUtils;

public class ChangeFieldConvert implements AttributeConverter<Map<String, ChangeFieldInfo>, String> {
    @Override
    public String convertToDatabaseColumn(Map<String, ChangeFieldInfo> stringObjectMap) {
        // A null map is written as a database NULL, not as JSON text.
        return null==stringObjectMap?null:JSON.toJSONString(stringObjectMap);
    }

    @Override
    public Map<String, ChangeFieldInfo> convertToEntityAttribute(String s) {
        // Null or empty text reads back as null, not an empty map. The anonymous TypeReference
        // keeps the generic value type so that entries parse as ChangeFieldInfo rather than as
        // generic JSON objects.
        return StringUtils.isEmpty(s)?null:JSON.parseObject(s,new TypeReference<HashMap<String,ChangeFieldInfo>>(){});
    }
}
