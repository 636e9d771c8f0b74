/*
 * Holds import-specific API result codes. IMPORT_TASK_EXIST is built from base code 77 and
 * sub-code 0, with a message asking the caller to resubmit later because an import task is
 * running.
 */
package com.renrelin.msf.commons.poi.model;

import com.renrelin.msf.commons.api.result.ApiResultCode;

public class ImportApiResultCode extends ApiResultCode {

    public static final ApiResultCode IMPORT_TASK_EXIST = buildApiResultCode(getBaseResultCode(), 0, "导入任务正在运行，请稍后再提交");
    private static final int BASE_RESULT_CODE = 77;

    private static int getBaseResultCode() {
        return 77;
    }
}
