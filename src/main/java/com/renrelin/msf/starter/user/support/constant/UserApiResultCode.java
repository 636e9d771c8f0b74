/*
 * Defines the user module's error codes as ApiResultCode constants. Each one is built by
 * buildApiResultCode from the base value 30, a sequence number and a Chinese message template, and
 * templates containing {0} take one value when the message is filled in. User codes use 1 to 11
 * and role and role-category codes use 21 to 25, leaving 12 to 20 free.
 */
package com.renrelin.msf.starter.user.support.constant;

import com.renrelin.msf.commons.api.result.ApiResultCode;

public class UserApiResultCode extends ApiResultCode {

	//30 for base code
	public static final ApiResultCode USER_VERIFY_FAIL =                buildApiResultCode(getBaseResultCode(), 1, "用户名或密码错误");
	public static final ApiResultCode USER_NOT_EXISTS =                 buildApiResultCode(getBaseResultCode(), 2, "用户不存在");
	public static final ApiResultCode USER_CONFIRM_PASSWORD_FAIL =      buildApiResultCode(getBaseResultCode(), 3, "两次密码不一致");
	public static final ApiResultCode USER_OLD_PASSWORD_INCORRECT =     buildApiResultCode(getBaseResultCode(), 4, "旧密码不正确");
	public static final ApiResultCode USER_LOGINNAME_EXISTS =     		buildApiResultCode(getBaseResultCode(), 5, "登录名已被使用");
	public static final ApiResultCode USER_PASSWORD_CANNOT_EMPTY = buildApiResultCode(getBaseResultCode(), 6, "密码不能为空");
	public static final ApiResultCode USER_UNVALID_PASSWORD =buildApiResultCode(getBaseResultCode(), 7, "密码复杂度不符合要求{0}");
	public static final ApiResultCode USER_UPDATE_PASSWORD_UNVALID =buildApiResultCode(getBaseResultCode(), 8, "没有权限修改该用户密码");
	public static final ApiResultCode USER_EXPORT_USERS_INFO_FAIL = 	buildApiResultCode(getBaseResultCode(), 9, "导出用户信息失败");
	public static final ApiResultCode USER_TYPE_NOT_EXISTS =            buildApiResultCode(getBaseResultCode(), 10, "用户类型不存在");
	public static final ApiResultCode USER_HAS_RELATED =                buildApiResultCode(getBaseResultCode(), 11, "用户已被关联");

	public static final ApiResultCode ROLE_CODENAME_EXISTS =            buildApiResultCode(getBaseResultCode(), 21, "角色编码{0}已在系统中存在");


	public static final ApiResultCode ROLE_EXPORT_ROLES_FAIL = 	buildApiResultCode(getBaseResultCode(), 22, "导出角色失败");
	public static final ApiResultCode ROLE_EXPORT_ROLEPRIVILEGES_FAIL = 	buildApiResultCode(getBaseResultCode(), 23, "导出角色权限失败");

    public static final ApiResultCode ROLECATEGORY_NAME_EXISTS =            buildApiResultCode(getBaseResultCode(), 24, "角色分类名称{0}已在系统中存在");
    public static final ApiResultCode ROLECATEGORY_CODE_EXISTS =            buildApiResultCode(getBaseResultCode(), 25, "角色分类编码{0}已在系统中存在");

    /**
     * Equal to the value getBaseResultCode returns but not read by it, so a change to one leaves
     * the other unchanged.
     */
    private static final int BASE_RESULT_CODE = 30;

    /**
     * Returns the literal 30 rather than the field above.
     */
    private static int getBaseResultCode() {
		return 30;
	}
}
