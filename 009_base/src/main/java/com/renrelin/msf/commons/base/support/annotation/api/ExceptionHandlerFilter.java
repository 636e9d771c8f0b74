/*
 * Catches exceptions that the rest of the filter chain throws wrapped in NestedServletException
 * and writes an error response for them instead of rethrowing. setErrorResponse derives a code, a
 * message and an HTTP status. When the wrapped cause is a BaseException with a non-blank code,
 * ErrorCodeConverter maps that code to the status and MessageUtils resolves the message for the
 * request. Otherwise the status stays 500 and any blank value falls back to the
 * unknown-system-error code and message. The request URI then decides the body format.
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
    /**
     * Maps a BaseException code to the HTTP status that is sent.
     */
    private final ErrorCodeConverter errorCodeConverter;

    public ExceptionHandlerFilter(ErrorCodeConverter errorCodeConverter) {
        this.errorCodeConverter = errorCodeConverter;
    }

    @Override
    public void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        try {
            // Only NestedServletException is handled here; a ServletException, IOException or
            // runtime exception of another type propagates from this filter unchanged.
            filterChain.doFilter(request, response);
        } catch (NestedServletException e) {
            setErrorResponse(request, response, e);
        }
    }


    private void setErrorResponse(HttpServletRequest request, HttpServletResponse response, Exception exception) {
        logger.warn("got a Exception", exception);
        String message = "";
        String exceptionCode = "";
        int httpStatus = HttpStatus.INTERNAL_SERVER_ERROR.value();
        if (exception instanceof NestedServletException && exception.getCause() instanceof BaseException) {
            BaseException baseException = (BaseException) exception.getCause();
            exceptionCode = baseException.getCode();
            Object[] args = baseException.getValues();
            if (StringUtils.isNotBlank(exceptionCode)) {
                httpStatus = errorCodeConverter.convertErrorCodeToHttpStatus(exceptionCode);
                message = MessageUtils.getErrorMessage(exceptionCode, baseException.getMessage(), request,args);
            } else {
                // With no code, the message is used as a format for the exception's values:
                // message "id %s not found" with values {"7"} gives "id 7 not found".
                message = args == null ? baseException.getMessage() : String.format(baseException.getMessage(), args);
            }
        }
        // Applies both when the cause was not a BaseException and when its code was blank.
        if (StringUtils.isBlank(exceptionCode)) {
            exceptionCode = ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode();
        }
        if (StringUtils.isBlank(message)) {
            message = ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultMessage();
        }

        String uri = request.getRequestURI();
        response.setStatus(httpStatus);
        try {
            // Any URI containing "/api/" gets JSON. Every other URI gets plain "code:message"
            // text, which is HTML-encoded before writing.
            if (StringUtils.contains(uri, "/api/")) {
                String json = JSON.toJSONString(new ApiResponseResult(exceptionCode, message));
                response.setContentType("application/json;charset=utf-8");
                response.getWriter().write(json);
            } else {
                response.getWriter().write(Encode.forHtml(String.format("%s:%s", exceptionCode, message)));
            }
        } catch (IOException e) {
            // A write failure is only logged; the status set above stays in place.
            logger.error("handle exception from filter error", e);
        }
    }

}
