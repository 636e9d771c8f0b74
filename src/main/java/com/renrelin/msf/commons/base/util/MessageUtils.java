/*
 * Builds error messages and exceptions for result codes through static methods, which reach the
 * i18n lookup through the instance that the constructor stores in a static field; before any
 * instance exists, only the formatted default text is returned. The request comes from Spring's
 * thread-bound request attributes, so outside a web request it is null.
 */
package com.renrelin.msf.commons.base.util;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.core.i18n.I18nUtils;

import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.env.Environment;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Error messages of result codes, read from the i18n messages in the request's locale; a code
 * without a message there keeps its default text, formatted with its arguments ({0}, {1}, …).
 */
public class MessageUtils {

    /**
     * Set by the constructor, so the last instance built wins; null until one is built.
     */
    private static MessageUtils messageUtils;

    private final Environment environment;

    private final I18nUtils i18nUtils;

    public MessageUtils(Environment environment, I18nUtils i18nUtils) {
        this.environment = environment;
        this.i18nUtils = i18nUtils;
        messageUtils = this;
    }

    /**
     * The exception carries the code, the resolved message and the arguments.
     */
    public static BaseException buildException(ApiResultCode apiResultCode, Object... args) {
        return new BaseException(apiResultCode.getResultCode(), getErrorMessage(apiResultCode, args), args, null);
    }

    public static String getErrorMessage(ApiResultCode apiResultCode, Object... args) {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = attributes == null ? null : attributes.getRequest();
        return getErrorMessage(apiResultCode.getResultCode(), apiResultCode.getResultMessage(), request, args);
    }

    public static String getErrorMessage(String code, String defaultMsg, HttpServletRequest request, Object[] args) {
        // Example: default "Order {0} not found" with argument 42 gives "Order 42 not found"; with
        // no arguments MessageFormat is not run, so braces and quotes stay as written.
        String defaultMessage = defaultMsg == null || args == null || args.length == 0 ? defaultMsg : MessageFormat.format(defaultMsg, args);
        if (messageUtils == null) {
            return defaultMessage;
        }
        return messageUtils.i18nUtils.getMessage(code, defaultMessage, request, args);
    }
}
