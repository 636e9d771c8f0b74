/*
 * Turns every exception thrown by a subclass controller into an error response through one
 * @ExceptionHandler(Exception.class) method. That method checks the exception type and either
 * hands it to a dedicated private handler or picks a result code, message and HTTP status itself.
 * Every path ends by setting the status on the servlet response. If the URI contains "/api/", the
 * body is an ApiResponseResult; otherwise it is a plain "code:msg" string. BaseException codes are
 * mapped to HTTP statuses by the injected ErrorCodeConverter and translated through I18nUtils. All
 * other messages come from MessageUtils.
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

import org.apache.commons.lang3.ArrayUtils;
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
 * Holds no request mappings; the handler applies to exceptions from the controllers that extend
 * it.
 */
public class BaseHandleExceptionController {

    /**
     * 日志记录器
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Matched anywhere in the URI by contains, so both "/api/users" and "/v1/api/users" count as
     * API requests.
     */
    private static final String API_PREFIX = "/api/";

    @Autowired
    protected ErrorCodeConverter errorCodeConverter;

    @Autowired
    private I18nUtils i18nUtils;

    /**
     * 处理未捕获的系统级异常
     *
     * @param e        异常对象
     * @param request  HTTP请求对象
     * @param response HTTP相应对象
     */
    @ResponseBody
    @ExceptionHandler(Exception.class)
    protected Object exception(Exception e, HttpServletRequest request, HttpServletResponse response) {
        // Every exception is logged at warn first; the fallback branch logs the same exception
        // again at error.
        logger.warn("got a Exception", e);
        String msg = "";
        String code = "";
        // Starts at 500; only the body-unreadable and type-mismatch/conversion branches lower it
        // to 400, and the delegating branches choose their own.
        int status = HttpStatus.INTERNAL_SERVER_ERROR.value();
        // The first matching instanceof wins, so a branch for a subtype must be placed before any
        // branch for its supertype.
        if (e instanceof BaseException) {
            //使用公共异常基类数据(使用此项目项目抛出的异常)
            return handleBaseException((BaseException) e, request, response);

        } else if (e instanceof MissingServletRequestParameterException) {
            //@RequestParam必填，却没填值
            return handleRequestParameterException((MissingServletRequestParameterException) e, request, response);

        } else if (e instanceof HttpMessageNotReadableException) {
            //@RequestBody为空时，抛此异常
            status = HttpStatus.BAD_REQUEST.value();
            // An unreadable or missing request body is a client error, so it is answered with 400
            // and REQUIRE_PARAM_IS_ERROR.
            code = ApiResultCode.REQUIRE_PARAM_IS_ERROR.getResultCode();
            msg = MessageUtils.getErrorMessage(ApiResultCode.REQUIRE_PARAM_IS_ERROR);

        } else if (e instanceof DataIntegrityViolationException) {
            //数据已使用
            code = ApiResultCode.REFERENCE_DATA_ERROR.getResultCode();
            // Integrity violations keep the default 500 status and report REFERENCE_DATA_ERROR.
            msg = MessageUtils.getErrorMessage(ApiResultCode.REFERENCE_DATA_ERROR);

        } else if (e instanceof MethodArgumentNotValidException) {
            //参数校验异常
            return handleMethodArgumentNotValidException((MethodArgumentNotValidException) e, request, response);
        } else if(e instanceof BadSqlGrammarException){
            // The status passed here is still the default 500, because no earlier branch ran.
            return handleBadSqlGrammarException((BadSqlGrammarException) e, request, response, status);
        } else if(e instanceof MethodArgumentTypeMismatchException){
            status = HttpStatus.BAD_REQUEST.value();
            MethodArgumentTypeMismatchException methodArgumentTypeMismatchException = (MethodArgumentTypeMismatchException) e;
            // 请求参数类型错误
            code = "00035";
            // The three message arguments are the rejected value as text, its type and the
            // required type.
            Object[] objects = new Object[3];
            objects[0] = ObjectUtils.nullSafeToString(methodArgumentTypeMismatchException.getValue());
            objects[1] = ClassUtils.getDescriptiveType(methodArgumentTypeMismatchException.getValue());
            // The required type can be null; the third argument is then empty and the "成…" suffix
            // is left out of the default text.
            if(methodArgumentTypeMismatchException.getRequiredType()!=null) {
                objects[2] = ClassUtils.getQualifiedName(methodArgumentTypeMismatchException.getRequiredType());
            }else{
            	objects[2] = "";
            }
            // Example: "abc" sent for a Long parameter gives
            // "类型转换错误，abc无法从java.lang.String转换成java.lang.Long", which MessageUtils receives as the
            // default text of an ad hoc result code along with the three arguments.
            msg = "类型转换错误，" + objects[0] + "无法从" +objects[1]+"转换"+ ( methodArgumentTypeMismatchException.getRequiredType()!=null?"成"+objects[2]:"");
            msg =MessageUtils.getErrorMessage(new ApiResultCode(code, msg),objects);
        } else if(e instanceof ConversionFailedException){
            status = HttpStatus.BAD_REQUEST.value();
            ConversionFailedException conversionFailedException = (ConversionFailedException) e;
            // 请求参数类型错误
            code = "00035";
            Object[] objects = new Object[3];
            objects[0] = ObjectUtils.nullSafeToString(conversionFailedException.getValue());
            // Source and target are type descriptors and are turned into text by string
            // concatenation; no null check is made here.
            objects[1] = conversionFailedException.getSourceType();
            objects[2] = conversionFailedException.getTargetType();
            msg = "类型转换错误，" + objects[0] + "无法从" +objects[1]+"转换成"+objects[2];
            msg =MessageUtils.getErrorMessage(new ApiResultCode(code, msg),objects);
        } else {
            // Only unmatched exception types reach error-level logging.
            logger.error(e.getMessage(), e);
            code = ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode();
            msg += MessageUtils.getErrorMessage(ApiResultCode.UNKNOWN_SYSTEM_ERROR);
        }
        // Replaces a blank code with UNKNOWN_SYSTEM_ERROR's code before building the response.
        if(StringUtils.isBlank(code)){
            code = ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode();
        }
        return buildReturn(request, response, code, msg, status);
    }

    /**
     * Receives the caller's status instead of choosing one, so SQL grammar errors keep 500.
     */
    private Object handleBadSqlGrammarException(BadSqlGrammarException e, HttpServletRequest request, HttpServletResponse response, int status) {
        String code = "";
        String msg = "";
        //根据不同数据库定制错误处理
        SQLException sqle = e.getSQLException();
        String errorMessage = sqle.getMessage();
        // The pattern must match the whole driver message (matches, not find) before the column
        // name is extracted.
        if (CommonsBaseConstants.SORT_STRING_ERROR_PATTERN.matcher(errorMessage).matches()) {
            // Example: "Unknown column 'foo' in 'order clause'" is cut to "Unknown column 'foo"
            // and then to "foo", which names the bad sort field.
            String paramName = StringUtils.substringAfter(StringUtils.substringBeforeLast(errorMessage, "' in 'order clause'"), "Unknown column '");
            code = ApiResultCode.SORT_STRING_ERROR.getResultCode();
            msg += MessageUtils.getErrorMessage(ApiResultCode.SORT_STRING_ERROR, paramName);
        } else {
            code = ApiResultCode.BAD_SQL_GRAMMAR.getResultCode();
            msg += MessageUtils.getErrorMessage(ApiResultCode.BAD_SQL_GRAMMAR);
        }

        return buildReturn(request, response, code, msg, status);
    }

    private Object handleMethodArgumentNotValidException(MethodArgumentNotValidException ex, HttpServletRequest request, HttpServletResponse response) {
        // Only the first field error is reported. Object-level errors leave fieldError null and
        // fall to INVALID_PARAM_ERROR.
        FieldError fieldError = ex.getBindingResult().getFieldError();
        String type = "";
        String code = "";
        String msg = "";
        int status = HttpStatus.BAD_REQUEST.value();
        if (null != fieldError) {
            // Concatenating onto "" turns a null code into the string "null", so the switch cannot
            // throw and that case goes to default.
            type += fieldError.getCode();
            // The cases are constraint annotation names. The four "empty" constraints share
            // PARAM_IS_NULL, and Phone and Email get fixed CUSTOMIZE_ERROR texts.
            switch (type) {
                case "NotBlank":
                case "NotEmpty":
                case "NotNull":
                case "NullOrNotBlank":
                    code = ApiResultCode.PARAM_IS_NULL.getResultCode();
                    msg = MessageUtils.getErrorMessage(ApiResultCode.PARAM_IS_NULL, fieldError.getField());
                    break;
                case "Phone":
                    code = ApiResultCode.CUSTOMIZE_ERROR.getResultCode();
                    msg = MessageUtils.getErrorMessage(ApiResultCode.CUSTOMIZE_ERROR, "请输入正确的号码");
                    break;
                case "Email":
                    code = ApiResultCode.CUSTOMIZE_ERROR.getResultCode();
                    msg = MessageUtils.getErrorMessage(ApiResultCode.CUSTOMIZE_ERROR, "不是一个合法的电子邮件地址");
                    break;
                default:
                    // Any other constraint reports the localized field name together with the
                    // constraint's own default message.
                    String fieldName = getErrorFieldName(fieldError);
                    code = ApiResultCode.INVALID_PARAM_VALUE.getResultCode();
                    msg = MessageUtils.getErrorMessage(ApiResultCode.INVALID_PARAM_VALUE, fieldName, fieldError.getDefaultMessage());
            }
        } else {
            code = ApiResultCode.INVALID_PARAM_ERROR.getResultCode();
            msg = MessageUtils.getErrorMessage(ApiResultCode.INVALID_PARAM_ERROR);
        }
        return buildReturn(request, response,  code, msg, status);
    }

    /**
     * Builds a message key from the first validation code plus ".fieldName" and looks it up. If
     * that code contains "[" (an indexed path such as "Size.order.items[0].name") and another code
     * exists, the second code is used instead. A blank lookup result falls back to the raw field
     * name.
     */
    private String getErrorFieldName(FieldError fieldError) {
        String fieldName = fieldError.getField();
        if(ArrayUtils.isNotEmpty(fieldError.getCodes())){
            String code = fieldError.getCodes()[0];
            if(StringUtils.contains(code, "[") && fieldError.getCodes().length>1){
                code = fieldError.getCodes()[1];
            }
            code+=".fieldName";
            String msg = MessageUtils.getErrorMessage(code, fieldName);
            return StringUtils.defaultIfBlank(msg, fieldName);
        }
        return fieldName;
    }

    private Object buildReturn(HttpServletRequest request, HttpServletResponse response,  String code, String msg, int status) {
        // The status is set directly on the servlet response, so it applies whichever body form is
        // returned.
        response.setStatus(status);
        if (isApiRequest(request)) {
            return new ApiResponseResult(code, msg);
        } else {
            // Non-API requests get a plain "code:msg" text body, for example "E1:message".
            return String.format("%s:%s", code, msg);
        }
    }

    /**
     * 处理请求参数异常
     *
     * @param ex       异常对象
     * @param request  HTTP请求对象
     * @param response HTTP响应对象
     */
    private Object handleRequestParameterException(MissingServletRequestParameterException ex, HttpServletRequest request, HttpServletResponse response) {

        String code = ApiResultCode.REQUIRE_PARAM_IS_NOT_PRESENT.getResultCode();
        int httpStatus = HttpStatus.BAD_REQUEST.value();
        // The message receives the parameter's type and then its name, and the response status is
        // 400.
        String msg = MessageUtils.getErrorMessage(ApiResultCode.REQUIRE_PARAM_IS_NOT_PRESENT, ex.getParameterType(), ex.getParameterName());
        return buildReturn(request, response,  code, msg, httpStatus);
    }


    /**
     * 处理继承自BaseException的异常
     *
     * @param baseException 异常对象
     * @param request       HTTP请求对象
     * @param response      HTTP响应对象
     */
    private Object handleBaseException(BaseException baseException, HttpServletRequest request, HttpServletResponse response) {
        // Debug logging records the full stack trace; info logging records only the URI and
        // message.
        if (logger.isDebugEnabled()) {
            logger.debug(baseException.getMessage(), baseException);
        } else if (logger.isInfoEnabled()) {
            logger.info("Request [{}] throw a BaseException:{}", request.getRequestURI(), baseException.getMessage());
        }
        // The HTTP status comes from the converter for the exception's code, and is set even when
        // that code is blank.
        response.setStatus(errorCodeConverter.convertErrorCodeToHttpStatus(baseException.getCode()));
        String msg;
        if (StringUtils.isNotBlank(baseException.getCode())) {
            // With a code, the localized text is looked up with the exception message as default,
            // the request and the values passed along.
            msg = i18nUtils.getMessage(baseException.getCode(), baseException.getMessage(), request, baseException.getValues());
        } else {
            // Without a code, the message is used as a format string when values exist, e.g. "%s
            // not found" with ["order"] gives "order not found".
            msg = baseException.getValues() == null ? baseException.getMessage() : String.format(baseException.getMessage(), baseException.getValues());
        }
        // A blank code is reported as UNKNOWN_SYSTEM_ERROR, though the status above was already
        // chosen from the blank code.
        String code = StringUtils.defaultIfBlank(baseException.getCode(), ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode());
        if (isApiRequest(request)) {
            // IMPORT_EXCEL_FAIL is the only code whose values are also returned in the response
            // body.
            if (ApiResultCode.IMPORT_EXCEL_FAIL.getResultCode().equals(code)) {
                return new ApiResponseResult<>(code, msg, baseException.getValues());
            }
            return new ApiResponseResult<>(code, msg);
        }
        return String.format("%s:%s", code, msg);
    }

    /**
     * Protected so a subclass can replace the rule for telling API requests from other requests.
     */
    protected boolean isApiRequest(HttpServletRequest request) {
        String uri = request.getRequestURI();
        // 访问Restful Api的请求的URI包含/api/
        return (StringUtils.contains(uri, BaseHandleExceptionController.API_PREFIX));
    }
}
