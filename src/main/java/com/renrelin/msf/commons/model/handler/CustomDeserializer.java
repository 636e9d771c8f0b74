package com.renrelin.msf.commons.model.handler;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * [功能描述]: 读取字符串类型的ID字段, a number is read as its text and a blank text as null, e.g. 12
 * gives "12" and "" gives null.
 */
public class CustomDeserializer extends JsonDeserializer<String> {

    @Override
    public String deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        return StringUtils.trimToNull(parser.getValueAsString());
    }
}
