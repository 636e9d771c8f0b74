/*
 * Turns an exception that escapes the rest of the filter chain wrapped in NestedServletException
 * into an error response. A wrapped BaseException supplies the error code, the HTTP status mapped
 * by ErrorCodeConverter, and a localized message. Anything else becomes status 500 with the
 * unknown-system-error code and message. Requests whose URI contains /api/ get a JSON
 * ApiResponseResult, and all others get the text code:message, HTML-encoded.
 */
package com.renrelin.msf.commons.base.support.annotation.api;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.support.converter.ErrorCodeConverter;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.core.exception.BaseException;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.owasp.encoder.Encode;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.util.NestedServletException;

@Component
public class ExceptionHandlerFilter extends OncePerRequestFilter {
    private static final String API_PREFIX = "/api/";
    private final ErrorCodeConverter errorCodeConverter;

    public ExceptionHandlerFilter(ErrorCodeConverter errorCodeConverter) {
        this.errorCodeConverter = errorCodeConverter;
    }

    @Override
    public void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
                                 FilterChain filterChain) throws ServletException, IOException {
        try {
            filterChain.doFilter(request, response);
        } catch (NestedServletException e) {
            // Only NestedServletException is handled here; any other exception propagates past
            // this filter.
            setErrorResponse(request, response, e);
        }
    }

    private void setErrorResponse(HttpServletRequest request, HttpServletResponse response, Exception exception) {
        logger.warn("got a Exception", exception);
        String message = "";
        String exceptionCode = "";
        int httpStatus = HttpStatus.INTERNAL_SERVER_ERROR.value();
        // Any other cause keeps status 500 and falls through to the unknown-error defaults.
        if (exception instanceof NestedServletException && (exception.getCause() instanceof BaseException)) {
            BaseException baseException = ((BaseException) exception.getCause());
            exceptionCode = baseException.getCode();
            Object[] args = baseException.getValues();
            if (StringUtils.isNotBlank(exceptionCode)) {
                // A coded exception resolves both status and message from its code, with the
                // exception's values as message arguments.
                httpStatus = errorCodeConverter.convertErrorCodeToHttpStatus(exceptionCode);
                message = MessageUtils.getErrorMessage(exceptionCode, baseException.getMessage(), request, args);
            } else {
                // Without a code the message is a format string: Order %s missing with values [42]
                // gives Order 42 missing.
                message = (args == null) ? baseException.getMessage() : String.format(baseException.getMessage(), args);
            }
        }

        // The defaults fill whatever is still blank, so a coded exception whose message resolves
        // to empty still gets the generic text.
        if (StringUtils.isBlank(exceptionCode)) {
            exceptionCode = ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode();
        }
        if (StringUtils.isBlank(message)) {
            message = ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultMessage();
        }
        String uri = request.getRequestURI();
        // The status is set before the body is written.
        response.setStatus(httpStatus);
        try {
            // The check is a substring match anywhere in the URI, not a prefix test.
            if (StringUtils.contains(uri, API_PREFIX)) {
                String json = JSON.toJSONString(new ApiResponseResult(exceptionCode, message));
                response.setContentType("application/json;charset=utf-8");
                response.getWriter().write(json);
            } else {
                // Non-API responses are HTML-encoded so that characters in the message render as
                // text.
                response.getWriter().write(Encode.forHtml(String.format("%s:%s", exceptionCode, message)));
            }
        } catch (IOException e) {
            logger.error("handle exception from filter error", e);
        }
    }
}
