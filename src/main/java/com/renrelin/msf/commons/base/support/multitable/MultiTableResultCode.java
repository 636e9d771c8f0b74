/*
 * Result codes for multi-table example errors, written as literal codes; "00101" and "00102" equal
 * buildApiResultCode(0, 101, …) and (0, 102, …).
 */
package com.renrelin.msf.commons.base.support.multitable;

import com.renrelin.msf.commons.api.result.ApiResultCode;

/**
 * Result codes of the multi-table examples.
 */
public class MultiTableResultCode extends ApiResultCode {

    public static final ApiResultCode EMPTY_TABLE_ALIAS = new MultiTableResultCode("00101", "表别名不能为空");

    public static final ApiResultCode TABLE_ALIAS_EXIST = new MultiTableResultCode("00102", "表别名已存在");

    public MultiTableResultCode(String resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }
}
