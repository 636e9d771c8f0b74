/*
 * Turns Feign error responses into exceptions. If the body is a JSON object with a non-blank
 * resultCode, it becomes a BaseException carrying that code and message, so the remote service's
 * error reaches the caller. Otherwise Feign's default decoder builds the exception.
 */
package com.renrelin.msf.commons.base.support.interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.commons.core.exception.BaseException;

import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

/**
 * An error response carrying a result ({"resultCode":…,"resultMessage":…}) becomes a BaseException
 * with that code and message; any other error response is decoded by Feign's default decoder.
 */
public class FeignErrorDecoder implements ErrorDecoder {

    private final ErrorDecoder defaultDecoder = new ErrorDecoder.Default();

    @Override
    public Exception decode(String methodKey, Response response) {
        try {
            if (response.body() != null) {
                // Reading the body consumes its stream, which is why the fallback below rebuilds
                // the response from the saved string.
                String body = Util.toString(response.body().asReader(StandardCharsets.UTF_8));
                // Only text that starts with "{" after trimming is parsed, so plain-text or HTML
                // error pages skip JSON parsing.
                if (StringUtils.startsWith(StringUtils.trim(body), "{")) {
                    JSONObject result = JSON.parseObject(body);
                    // A JSON object with no resultCode or a blank one falls through to the default
                    // decoder.
                    if (StringUtils.isNotBlank(result.getString("resultCode"))) {
                        return new BaseException(result.getString("resultCode"), result.getString("resultMessage"));
                    }
                }
                // Re-attaches the already-read body so the default decoder still sees it.
                return defaultDecoder.decode(methodKey, response.toBuilder().body(body, StandardCharsets.UTF_8).build());
            }
        } catch (IOException e) {
            // The read failure itself is returned as the exception that Feign throws to the
            // caller.
            return e;
        }
        // A response with no body goes straight to the default decoder.
        return defaultDecoder.decode(methodKey, response);
    }
}
