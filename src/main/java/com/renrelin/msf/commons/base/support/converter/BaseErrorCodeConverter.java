/*
 * Converts an API error code string into an HTTP status number. The checks run in order and the
 * first match wins: blank gives 500, TOKEN_INVALID gives 401, PERMISSION_DENIED gives 403, and the
 * internal-error list gives 500. After that, the not-found list gives 404, and any other code
 * gives 400. The two code lists are sorted once at class load, because the lookups use binary
 * search.
 */
package com.renrelin.msf.commons.base.support.converter;

import com.renrelin.msf.commons.api.result.ApiResultCode;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * Registered only when the context holds no other ErrorCodeConverter bean, so an application can
 * supply its own mapping.
 */
@ConditionalOnMissingBean({ErrorCodeConverter.class})
@Component
public class BaseErrorCodeConverter implements ErrorCodeConverter {

    /**
     * 数组已经排序，当前采用二分法查找
     */
    private static String[] internalServerErrorCodeArray = {
            ApiResultCode.DELETE_DATA_FAIL.getResultCode(),
            ApiResultCode.UPDATE_DATA_FAIL.getResultCode(),
            ApiResultCode.INSERT_DATA_FAIL.getResultCode(),
            ApiResultCode.BAD_SQL_GRAMMAR.getResultCode(),
            ApiResultCode.IMPORT_EXCEL_FAIL.getResultCode(),
            ApiResultCode.EXPORT_EXCEL_FAIL.getResultCode(),
            ApiResultCode.REFERENCE_DATA_ERROR.getResultCode(),
            ApiResultCode.UNKNOWN_SYSTEM_ERROR.getResultCode()
    };

    /**
     * 数组已经排序，当前采用二分法查找
     */
    private static String[] notFoundCodeArray = {
            ApiResultCode.GET_DATA_NOT_EXIST.getResultCode(),
            ApiResultCode.API_VERSION_NOT_EXIST.getResultCode()
    };

    static {
        // Arrays.binarySearch gives reliable results only on sorted input, so this sort keeps the
        // lookups correct whatever order the codes are listed in.
        Arrays.sort(internalServerErrorCodeArray);
        Arrays.sort(notFoundCodeArray);
    }

    @Override
    public int convertErrorCodeToHttpStatus(String code) {
        // isBlank treats null, "" and whitespace-only strings alike, so any of them maps to 500.
        if (StringUtils.isBlank(code)) {
            //当错误码为空时，返回操作失败
            return HttpStatus.INTERNAL_SERVER_ERROR.value();
        } else if (ApiResultCode.TOKEN_INVALID.getResultCode().equals(code)) {
            //token过期或者错误，返回"无权限"
            return HttpStatus.UNAUTHORIZED.value();
        } else if (ApiResultCode.PERMISSION_DENIED.getResultCode().equals(code)) {
            //权限未通过，返回"禁止访问"
            return HttpStatus.FORBIDDEN.value();
        } else if (isInternalServerErrorCode(code)) {
            //内部服务错误，返回"操作失败"
            return HttpStatus.INTERNAL_SERVER_ERROR.value();
        } else if (isNotFoundCode(code)) {
            //资源不存在或可用版本不存在，返回"无法找到资源"
            return HttpStatus.NOT_FOUND.value();
        }
        //其他错误，返回"请求错误"
        return HttpStatus.BAD_REQUEST.value();
    }

    private boolean isInternalServerErrorCode(String code) {
        // binarySearch returns the index when the code is found and -(insertion point)-1
        // otherwise, which is always negative. For example, a missing code that would sort first
        // returns -1, so "> -1" means found.
        return Arrays.binarySearch(internalServerErrorCodeArray, code) > -1;
    }

    private boolean isNotFoundCode(String code) {
        return Arrays.binarySearch(notFoundCodeArray, code) > -1;
    }
}
