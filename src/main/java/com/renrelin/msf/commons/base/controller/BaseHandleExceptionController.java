/*
 * Turns any exception thrown by a subclass controller into an error code, a message and an HTTP
 * status. A BaseException takes a separate path that gets its status from ErrorCodeConverter and
 * localises its message through I18nUtils. Known Spring and JDBC exceptions are classified in
 * order and set 400 where the client is at fault, while the rest keep 500. The response shape
 * depends on isApiRequest: API requests get an ApiResponseResult object, and all others get a
 * plain "code:message" string.
 */
package com.renrelin.msf.commons.base.controller;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.support.constant.CommonsBaseConstants;
import com.renrelin.msf.commons.base.support.converter.ErrorCodeConverter;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.core.i18n.I18nUtils;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.ConversionFailedException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.util.ClassUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * 异常处理基础类
 *
 */
public class BaseHandleExceptionController {
    /**
     * The Constant logger.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * The marker is matched anywhere in the URI, not only at the start, so "/app/api/users" also
     * counts as an API request.
     */
    private static final String API_PREFIX="/api/";
    @Autowired
    protected ErrorCodeConverter errorCodeConverter;
    @Autowired
    private I18nUtils i18nUtils;

    /**
     * 异常处理
     *
     * @param exception exception
     * @param request   request
     * @param response  response
     * @return result
     */
    @ExceptionHandler({Exception.class})
    @ResponseBody
    protected Object exception(Exception exception,
                               HttpServletRequest request, HttpServletResponse response) {
        // Every exception is logged with its stack trace at warn level before classification.
        // Unrecognised ones are logged again at error level further down.
        logger.warn("got a Exception", exception);
        String message = "";
        String exceptionCode = "";
        // This 500 default survives for DataIntegrityViolationException, BadSqlGrammarException
        // and unrecognised exceptions, because those branches never change it.
        int httpStatus = HttpStatus.INTERNAL_SERVER_ERROR.value();
        if (exception instanceof BaseException) {
            // Returns early: handleBaseException sets both the status and the body itself.
            return handleBaseException((BaseException) exception, request, response);
        } else if (exception instanceof MissingServletRequestParameterException) {
            // 请求参数缺少，400
            exceptionCode = ApiResultCode.REQUIRE_PARAM_IS_NOT_PRESENT.getResultCode();
            httpStatus = HttpStatus.BAD_REQUEST.value();
            MissingServletRequestParameterException e = (MissingServletRequestParameterException) exception;
            // The parameter type and name become the message arguments.
            message = MessageUtils.getErrorMessage(ApiResultCode.REQUIRE_PARAM_IS_NOT_PRESENT, e.getParameterType(), e.getParameterName());
        } else if (exception instanceof HttpMessageNotReadableException) {
            // 错误的请求参数，400
            httpStatus = HttpStatus.BAD_REQUEST.value();
            exceptionCode = ApiResultCode.REQUIRE_PARAM_IS_ERROR.getResultCode();
            message = MessageUtils.getErrorMessage(ApiResultCode.REQUIRE_PARAM_IS_ERROR);
        } else if (exception instanceof DataIntegrityViolationException) {
            // 数据完整性冲突，按关联数据错误处理
            exceptionCode = ApiResultCode.REFERENCE_DATA_ERROR.getResultCode();
            message = MessageUtils.getErrorMessage(ApiResultCode.REFERENCE_DATA_ERROR);
        } else if (exception instanceof MethodArgumentNotValidException) {
            // Only the first field error is reported. Any further failing fields are dropped from
            // the response.
            FieldError error = ((MethodArgumentNotValidException) exception).getBindingResult().getFieldError();
            String code = "";
            httpStatus = HttpStatus.BAD_REQUEST.value();
            if (null != error) {
                // Concatenating onto "" turns a null constraint code into the string "null". That
                // value reaches the default branch instead of making the String switch throw a
                // NullPointerException.
                code += error.getCode();
                switch (code) {
                    // Emptiness-style constraints are reported as a missing parameter, using only
                    // the field name.
                    case "NotEmpty":
                    case "NotBlank":
                    case "NullOrNotBlank":
                    case "NotNull":
                        exceptionCode = ApiResultCode.PARAM_IS_NULL.getResultCode();
                        message = MessageUtils.getErrorMessage(ApiResultCode.PARAM_IS_NULL, error.getField());
                        break;
                    // Phone shares the default branch: INVALID_PARAM_VALUE with the field name and
                    // the constraint's default message.
                    case "Phone":
                    default:
                        exceptionCode = ApiResultCode.INVALID_PARAM_VALUE.getResultCode();
                        message = MessageUtils.getErrorMessage(ApiResultCode.INVALID_PARAM_VALUE, error.getField(), error.getDefaultMessage());
                        break;
                }
            } else {
                // No field error means only object-level errors failed, so a generic
                // invalid-parameter code is used.
                exceptionCode = ApiResultCode.INVALID_PARAM_ERROR.getResultCode();
                message = MessageUtils.getErrorMessage(ApiResultCode.INVALID_PARAM_ERROR);
            }
        } else if (exception instanceof BadSqlGrammarException) {
            SQLException sqlException = ((BadSqlGrammarException) exception).getSQLException();
            String defaultMessage = sqlException.getMessage();
            // matches() requires the whole driver message to fit the pattern, not just a part of
            // it.
            if (CommonsBaseConstants.SORT_STRING_ERROR_PATTERN.matcher(defaultMessage).matches()) {
                // Strips the text around the column name. For example, "Unknown column 'nmae' in
                // 'order clause'" becomes "Unknown column 'nmae" after substringBeforeLast, then
                // "nmae" after substringAfter.
                String sort = StringUtils.substringAfter(StringUtils.substringBeforeLast(defaultMessage, "' in 'order clause'"), "Unknown column '");
                exceptionCode = ApiResultCode.SORT_STRING_ERROR.getResultCode();
                message += MessageUtils.getErrorMessage(ApiResultCode.SORT_STRING_ERROR, sort);
            } else {
                exceptionCode = ApiResultCode.BAD_SQL_GRAMMAR.getResultCode();
                message += MessageUtils.getErrorMessage(ApiResultCode.BAD_SQL_GRAMMAR);
            }
        } else if (exception instanceof MethodArgumentTypeMismatchException) {
            httpStatus = HttpStatus.BAD_REQUEST.value();
            MethodArgumentTypeMismatchException methodArgumentTypeMismatchException = (MethodArgumentTypeMismatchException) exception;
            // Both conversion branches share this literal code and build their message inline
            // instead of through MessageUtils.
            exceptionCode = "00035";
            // For a value "abc" bound to a Long parameter, the message names the value, its
            // descriptive type and then the target type. The "成" + target part is omitted when the
            // required type is null.
            message += "类型转换错误，" + ObjectUtils.nullSafeToString(methodArgumentTypeMismatchException.getValue()) + "无法从" + ClassUtils.getDescriptiveType(methodArgumentTypeMismatchException.getValue()) + "转换" + (methodArgumentTypeMismatchException.getRequiredType() != null ? "成" + ClassUtils.getQualifiedName(methodArgumentTypeMismatchException.getRequiredType()) : "");
        } else if (exception instanceof ConversionFailedException) {
            httpStatus = HttpStatus.BAD_REQUEST.value();
            ConversionFailedException conversionFailedException = (ConversionFailedException) exception;
            exceptionCode = "00035";
            message += "类型转换错误，" + ObjectUtils.nullSafeToString(conversionFailedException.getValue()) + "无法从" + conversionFailedException.getSourceType() + "转换成" + conversionFailedException.getTargetType();
        } else {
            // Unrecognised exceptions get a second, error-level log entry so that they stand out
            // from the expected client errors.
            logger.error(exception.getMessage(), exception);
            exceptionCode = ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode();
            message += MessageUtils.getErrorMessage(ApiResultCode.UNKNOWN_SYSTEM_ERROR);
        }
        // Every branch above assigns a code, so this only catches a result code that itself is
        // blank.
        if (StringUtils.isBlank(exceptionCode)) {
            exceptionCode = ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode();
        }
        // The status is set before the body is chosen, so both response shapes carry it.
        response.setStatus(httpStatus);
        if (isApiRequest(request)) {
            return new ApiResponseResult(exceptionCode, message);
        }
        // Outside API requests the body is a plain string such as "00035:类型转换错误，…".
        return String.format("%s:%s", exceptionCode, message);
    }

    /**
     * The full stack trace is logged only at debug level; at info level, only the URI and the
     * message are written.
     */
    private Object handleBaseException(BaseException baseException, HttpServletRequest request, HttpServletResponse response) {
        if (logger.isDebugEnabled()) {
            logger.debug(baseException.getMessage(), baseException);
        } else if (logger.isInfoEnabled()) {
            logger.info("Request [{}] throw a BaseException:{}", request.getRequestURI(), baseException.getMessage());
        }

        // The converter maps the exception's code to an HTTP status, even when that code is blank.
        response.setStatus(errorCodeConverter.convertErrorCodeToHttpStatus(baseException.getCode()));
        String message;
        // With a code, the message is looked up through I18nUtils, with the exception message as
        // the fallback and the values as arguments. Without a code, the exception message is used
        // as a format string for the values, or as-is when there are none.
        if (StringUtils.isNotBlank(baseException.getCode())) {
            message = i18nUtils.getMessage(baseException.getCode(), baseException.getMessage(), request, baseException.getValues());
        } else {
            message = baseException.getValues() == null ? baseException.getMessage() : String.format(baseException.getMessage(), baseException.getValues());
        }
        // A blank code is replaced by UNKNOWN_SYSTEM_ERROR in the body only; the status already
        // set above came from the original blank code.
        String code = StringUtils.defaultIfBlank(baseException.getCode(), ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode());
        if (isApiRequest(request)) {
            // Only the import-Excel failure code also puts the exception's values into the API
            // response.
            if (ApiResultCode.IMPORT_EXCEL_FAIL.getResultCode().equals(code)){
                return new ApiResponseResult(code, message, baseException.getValues());
            }
            return new ApiResponseResult(code, message);
        }
        return String.format("%s:%s", code, message);
    }

    protected boolean isApiRequest(HttpServletRequest request) {
        // StringUtils.contains returns false for a null URI, so such a request gets the
        // plain-string form.
        return StringUtils.contains(request.getRequestURI(), API_PREFIX);
    }

}
