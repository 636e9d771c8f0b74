/*
 * Result codes pair a code string with a default message. The common codes use base 0. Parts add
 * their own codes through subclasses that define more constants. The code also serves as the i18n
 * key, so a code string must not be reused for a different meaning.
 */
package com.renrelin.msf.commons.api.result;

import java.io.Serializable;

/**
 * [描述]: 接口结果码.
 * A code is a two-digit base followed by a three-digit detail, e.g. base 30 and detail 1 give
 * "30001". The common codes use base 0. A message may hold MessageFormat arguments such as {0};
 * the code is also the key of its i18n text in messages/exception*.properties.
 * Parts define their own codes in a subclass through {@link #buildApiResultCode(int, int, String)}.
 */
public class ApiResultCode implements Serializable {

    private static final long serialVersionUID = 4385120569238114071L;

    /**
     * Built as buildApiResultCode(0, 0, …), so the code is "00000".
     */
    public static final ApiResultCode SUCCESS = buildApiResultCode(0, 0, "操作成功");
    public static final ApiResultCode PARAM_IS_NULL = buildApiResultCode(0, 1, "参数{0}不能为空");
    public static final ApiResultCode PARAM_NOT_ALLOW = buildApiResultCode(0, 2, "不允许传入参数{0}");
    public static final ApiResultCode PERMISSION_DENIED = buildApiResultCode(0, 3, "没有访问权限");
    public static final ApiResultCode TOKEN_INVALID = buildApiResultCode(0, 4, "登录信息无效或已过期");
    public static final ApiResultCode UNKNOWN_SYSTEM_ERROR = buildApiResultCode(0, 5, "系统未知错误");
    public static final ApiResultCode INSERT_DATA_FAIL = buildApiResultCode(0, 6, "新增数据失败");
    public static final ApiResultCode UPDATE_DATA_FAIL = buildApiResultCode(0, 7, "更新数据失败");
    public static final ApiResultCode DELETE_DATA_FAIL = buildApiResultCode(0, 8, "删除数据失败");
    public static final ApiResultCode DELETE_FAIL_REFERENCE = buildApiResultCode(0, 9, "数据已被引用，不能删除");
    public static final ApiResultCode QUERY_DATA_FAIL = buildApiResultCode(0, 10, "查询数据失败{0}");
    public static final ApiResultCode GET_DATA_NOT_EXIST = buildApiResultCode(0, 11, "数据{0}不存在");
    public static final ApiResultCode REQUIRE_PARAM_IS_ERROR = buildApiResultCode(0, 12, "请求参数错误");
    public static final ApiResultCode REQUIRE_PARAM_IS_NOT_PRESENT = buildApiResultCode(0, 13, "缺少{0}类型的请求参数{1}");
    public static final ApiResultCode INVALID_PARAM_VALUE = buildApiResultCode(0, 14, "参数{0}的值无效：{1}");
    public static final ApiResultCode INVALID_PARAM_ERROR = buildApiResultCode(0, 15, "参数校验失败");
    /**
     * The message is only its argument, so the formatted text is whatever the caller passes as
     * {0}.
     */
    public static final ApiResultCode CUSTOMIZE_ERROR = buildApiResultCode(0, 16, "{0}");
    public static final ApiResultCode SORT_STRING_ERROR = buildApiResultCode(0, 17, "排序字段{0}错误");
    public static final ApiResultCode BAD_SQL_GRAMMAR = buildApiResultCode(0, 18, "SQL语法错误");
    public static final ApiResultCode REFERENCE_DATA_ERROR = buildApiResultCode(0, 19, "关联数据错误");
    public static final ApiResultCode IMPORT_EXCEL_FAIL = buildApiResultCode(0, 20, "导入Excel失败");
    public static final ApiResultCode EXPORT_EXCEL_FAIL = buildApiResultCode(0, 21, "导出Excel失败");
    public static final ApiResultCode FILE_NOT_EXIST = buildApiResultCode(0, 22, "文件不存在");
    public static final ApiResultCode API_VERSION_NOT_EXIST = buildApiResultCode(0, 23, "接口版本不存在");
    public static final ApiResultCode INVALID_ENCODE_PASSWORD = buildApiResultCode(0, 24, "密码加密失败");
    public static final ApiResultCode INVALID_DECODE_PASSWORD = buildApiResultCode(0, 25, "密码解密失败");

    private String resultCode;

    private String resultMessage;

    protected ApiResultCode() {
    }

    public ApiResultCode(String resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    /**
     * [功能描述]: 由基础码和明细码生成结果码, e.g. (30, 21, msg) gives "30021", (910, 101, msg) gives
     * "910101".
     */
    public static ApiResultCode buildApiResultCode(int base, int detail, String msg) {
        // The format pads base to at least two digits and detail to at least three: (0, 5) gives
        // "00005". Longer numbers are not cut, so codes stay unique only while detail is below
        // 1000. For example, (30, 1000) and (301, 0) both give "301000".
        return new ApiResultCode(String.format("%02d%03d", base, detail), msg);
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
