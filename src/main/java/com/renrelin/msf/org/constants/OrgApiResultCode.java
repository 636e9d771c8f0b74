/*
 * Defines the organization module's API result codes, each built from the shared base 30 together
 * with its own code and a message template. Codes are grouped by area: departments in the 30s,
 * employees in the 40s and 50s, duties in the 50s and 60s, and tenant and organization codes above
 * 100.
 */
package com.renrelin.msf.org.constants;

import com.renrelin.msf.commons.api.result.ApiResultCode;

public class OrgApiResultCode extends ApiResultCode {
    /**
     * A compile-time constant, so its value is ready before the static result-code fields below
     * are initialized in textual order.
     */
    private static final int BASE_RESULT_CODE = 30;
    /**
     * Every constant here reads the base through this accessor, so changing the returned value
     * shifts the base for all of them.
     */
    private static int getBaseResultCode(){return BASE_RESULT_CODE;}
    //组织-部门 创建 更新 删除
    public static final ApiResultCode DEPARTMENT_CODENAME_EXISTS = buildApiResultCode(getBaseResultCode(), 31, "组织(部门)编码{0}已存在");
    public static final ApiResultCode DEPARTMENT_NAME_EXISTS = buildApiResultCode(getBaseResultCode(), 32, "组织(部门)名称{0}已存在");
    public static final ApiResultCode DEPARTMENT_UNIQUE_ROOT_DEPARTMENTTYPE = buildApiResultCode(getBaseResultCode(), 33, "总公司类型只能有一个");
    public static final ApiResultCode DEPARTMENT_UNIQUE_ROOT_COMPANY = buildApiResultCode(getBaseResultCode(), 34, "最上级组织已存在,不能重复创建");
    public static final ApiResultCode DEPARTMENT_HEAD_COMPANY_NOT_EXIST = buildApiResultCode(getBaseResultCode(), 35, "总公司类型不存在");
    public static final ApiResultCode DEPARTMENT_SHORTCODE_EXISTS = buildApiResultCode(getBaseResultCode(), 36, "组织(部门)外部代码{0}已存在");
    public static final ApiResultCode DEPARTMENT_LICENCECODE_EXISTS = buildApiResultCode(getBaseResultCode(), 36, "组织(部门)营业执照号{0}已存在");

    //职员
    public static final ApiResultCode EMPLOYEE_SUB_DUTY_NOT_EXIST=buildApiResultCode(getBaseResultCode(), 41, "兼职部门岗位不存在");
    public static final ApiResultCode EMPLOYEE_GRADE_NOT_EXIST=buildApiResultCode(getBaseResultCode(), 42, "职级不存在");
    public static final ApiResultCode EMPLOYEE_EDUCATION_NOT_EXIST=buildApiResultCode(getBaseResultCode(), 43, "学历不存在");
    public static final ApiResultCode EMPLOYEE_DEPARTMENT_NOT_EXIST=buildApiResultCode(getBaseResultCode(), 44, "部门不存在");
    public static final ApiResultCode EMPLOYEE_DUTY_NOT_EXIST=buildApiResultCode(getBaseResultCode(), 45, "岗位不存在");
    public static final ApiResultCode EMPLOYEE_EXPORT_FAIL=buildApiResultCode(getBaseResultCode(), 46, "导出员工岗位失败");
    public static final ApiResultCode EMPLOYEE_NOT_EXIST=buildApiResultCode(getBaseResultCode(), 47, "员工不存在");
    public static final ApiResultCode EMPLOYEE_NAME_REPETITION=buildApiResultCode(getBaseResultCode(), 48, "员工名字重复");
    public static final ApiResultCode EMPLOYEE_CODE_REPETITION=buildApiResultCode(getBaseResultCode(), 49, "员工编号重复");
    /**
     * Reports an empty mobile number; duplicates and bad format use 53 and 54 below, while 51 and
     * 52 are taken by the duty codes.
     */
    public static final ApiResultCode EMPLOYEE_MOBILETEL=buildApiResultCode(getBaseResultCode(), 50, "手机号码不能为空");
    public static final ApiResultCode EMPLOYEE_MOBILETEL_REPETITION=buildApiResultCode(getBaseResultCode(), 53, "手机号码不能重复");
    public static final ApiResultCode EMPLOYEE_MOBILETEL_FORMAT=buildApiResultCode(getBaseResultCode(), 54, "手机号码格式有误");
    /*岗位*/
    public static final ApiResultCode DUTY_NAME_EXISTS=buildApiResultCode(getBaseResultCode(), 51, "岗位名称{0}已存在");
    public static final ApiResultCode DUTY_CODE_EXISTS=buildApiResultCode(getBaseResultCode(), 52, "岗位编码{0}已存在");

    public static final ApiResultCode DEPARTMENTDUTY_DUTY_EXISTS= buildApiResultCode(getBaseResultCode(), 61, "部门岗位已存在");
    public static final ApiResultCode DEPARTMENTDUTY_DUTY_NOT_NULL= buildApiResultCode(getBaseResultCode(), 62, "岗位不能为空");
    /**
     * Department-duty links use 61 to 63, and 63 rejects deleting the default duty.
     */
    public static final ApiResultCode DEFAULT_DUTY_CANNOT_DELETE= buildApiResultCode(getBaseResultCode(), 63, "默认岗位不能删除");

    public static final ApiResultCode TENANT_NOT_EXISTS = buildApiResultCode(getBaseResultCode(), 123, "租户不存在");

    public static final ApiResultCode ORG_NAME_EXISTS = buildApiResultCode(getBaseResultCode(), 124, "组织名称{0}已存在");
    public static final ApiResultCode ORG_CODENAME_EXISTS = buildApiResultCode(getBaseResultCode(), 125, "组织编码{0}已存在");

    /**
     * The message is only the placeholder, so the whole text shown comes from the value supplied
     * at use.
     */
    public static final ApiResultCode ORG_CUSTOM_ERROR = buildApiResultCode(getBaseResultCode(), 999, "{0}");
    public static final ApiResultCode HEAD_BANK_EXISTS = buildApiResultCode(getBaseResultCode(), 116, "总行类型只能有一个");

    public static final ApiResultCode COMPLEXACQUIRER = buildApiResultCode(getBaseResultCode(), 115, " 查询综合收单商户信息数据为空");//综合收单商户信息查询
}
