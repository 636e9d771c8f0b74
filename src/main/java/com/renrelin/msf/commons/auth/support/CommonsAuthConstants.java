/*
 * Shared names for the auth module: Redis key templates and hash names, login-info field names,
 * privilege mode codes and request header names. The class only holds static constants and its
 * private constructor blocks instances.
 */
package com.renrelin.msf.commons.auth.support;

public class CommonsAuthConstants {

    private CommonsAuthConstants() {
    }

    /**
     * Entries ending in %s or %d are String.format templates that need one argument to become a
     * full key; %d needs a number.
     */
    public static final String RESOURCES_URL = "resourcesURL:%s";

    /**
     * 资源统计Redis Key
     */
    public static final String RESOURCES_TENANT = "resourcesTenant:%d";

    /**
     * 资源统计Redis Key
     */
    public static final String RESOURCES_ORG = "resourcesOrg:%d";

    /**
     * 资源统计Redis Key
     */
    public static final String RESOURCES_USER = "resourcesUser:%d";

    /**
     * Token前缀
     */
    public static final String TOKEN_PREFIX = "auth_user_token_";

    /**
     * Header AUTH
     */
    public static final String HEARDER_AUTHORIZATION = "Authorization";

    /**
     * Template for a login-info key; the LOGIN_INFO_KEY_* strings that follow are names for its
     * individual entries.
     */
    public static final String LOGIN_INFO_KEY = "loginInfo:%s";

    public static final String LOGIN_INFO_KEY_USER_INFO = "userInfo";

    public static final String LOGIN_INFO_KEY_ROLES = "roles";

    public static final String LOGIN_INFO_KEY_ROLE_TYPES = "roleTypes";

    public static final String LOGIN_INFO_KEY_ORG_TYPE = "orgType";

    public static final String LOGIN_INFO_KEY_EMPLOYEE = "employee";

    public static final String LOGIN_INFO_KEY_COMPANY_ID = "companyId";

    public static final String LOGIN_INFO_KEY_DEPARTMENT_ID = "departmentId";

    public static final String LOGIN_INFO_KEY_DUTY_ID = "dutyId";

    public static final String LOGIN_INFO_KEY_API_LIST = "apiList";

    public static final String LOGIN_INFO_KEY_WEB_MENUS = "webMenus";

    public static final String LOGIN_INFO_KEY_WEB_MENU_CODES = "webMenuCodes";

    public static final String LOGIN_INFO_KEY_WEB_MENU_IDS = "webMenuIds";

    public static final String LOGIN_INFO_KEY_PRIVILEGE_MODE = "privilegeMode";

    /**
     * 用户岗位+角色
     */
    public static final Integer PRIVILEGE_MODE_USER_DUTY_ROLE = 0;

    /**
     * 用户+角色
     */
    public static final Integer PRIVILEGE_MODE_USER_ROLE = 1;

    /**
     * 用户部门+角色
     */
    public static final Integer PRIVILEGE_MODE_USER_DEPARTMENT_ROLE = 2;

    /**
     * 全部权限
     */
    public static final Integer PRIVILEGE_MODE_ALL = 9;

    /**
     * 应用授权信息 redis key
     */
    public static final String APP_AUTH_INFO_KEY = "appAuthInfo";

    /**
     * 前台应用授权信息 redis key
     */
    public static final String CLIENT_AUTH_INFO_KEY = "clientAuthInfo";

    /**
     * These four headers are the ones checkClientRequest reads; Spring HttpHeaders matches header
     * names without regard to case.
     */
    public static final String HEADER_API_AUTH_APP_KEY = "auth-app-key";

    public static final String HEADER_API_AUTH_TIMESTAMP = "auth-timestamp";

    public static final String HEADER_API_AUTH_NONCE = "auth-nonce";

    public static final String HEADER_API_AUTH_SIGNATURE = "auth-signature";

    /**
     * 社区ID请求头
     */
    public static final String HEADER_CLIENT_AUTH_COMMUNITY_ID = "auth-community-id";

    /**
     * 企业ID请求头
     */
    public static final String HEADER_CLIENT_AUTH_COMPANY_ID = "auth-company-id";

    public static final String SWAGGER_API_INFO_KEY = "swaggerApi:%s";

}
