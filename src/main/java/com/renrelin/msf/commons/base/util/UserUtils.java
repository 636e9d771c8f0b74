/*
 * Resolves the current user for a web request or a thread. getLoggedInUser reads the Authorization
 * header from the Spring request context and parses the user JSON stored in Redis under
 * "auth_user_token_" plus that token; when there is no token, it falls back to a user placed on
 * the thread by setLocalUserInfo. The class is a Spring component whose init stores the bean in a
 * static field, and this lets the static methods reach the injected RedisUtils and properties.
 * Role checks read a list from the Redis key "roleType:" plus the user id, and anonymous users are
 * created once and then cached under a token built from tenant and org.
 */
package com.renrelin.msf.commons.base.util;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.org.constants.CacheKeyConstants;
import com.renrelin.msf.org.vo.organization.OrganizationCacheVO;

import java.util.Collections;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class UserUtils {


    /**
     * At most one of the two holders is set at a time. The inheritable one is copied to threads
     * created afterwards, while the plain one stays with the thread that set it.
     */
    private static final ThreadLocal<UserInfo> currentUserHolder = new ThreadLocal<UserInfo>();
    private static final ThreadLocal<UserInfo> inheritableCurrentUserHolder = new InheritableThreadLocal<>();

    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    private static UserUtils userUtils;

    @PostConstruct
    public void init() {
        // Gives the static methods access to the injected bean. Any of them that reaches Redis or
        // the properties before this runs fails with a NullPointerException on userUtils.
        userUtils = this;
    }

    private static UserInfo getLocalUserInfo() {

        UserInfo userInfo = currentUserHolder.get();

        // The plain holder wins, and the inheritable one is read only when the plain one is empty.
        if (null == userInfo) {
            userInfo = inheritableCurrentUserHolder.get();
        }

        return userInfo;
    }

    /**
     * 设置线程变量
     */
    public static void setLocalUserInfo(UserInfo userInfo, boolean inheritable) {
        if (userInfo == null) {
            resetLocalUserInfo();
        } else {
            if (inheritable) {
                inheritableCurrentUserHolder.set(userInfo);
                // Clearing the other holder stops getLocalUserInfo, which prefers the plain
                // holder, from returning an older user.
                currentUserHolder.remove();
            } else {
                currentUserHolder.set(userInfo);
                inheritableCurrentUserHolder.remove();
            }
        }
    }

    public static void resetLocalUserInfo() {
        currentUserHolder.remove();
        inheritableCurrentUserHolder.remove();
    }

    /**
     * 取得当前登录token
     */
    public static String getCurrentToken() {

        // Null when the calling thread is not bound to a web request, and then the method returns
        // null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder
                .getRequestAttributes();
        if (attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            // The raw header value is returned as it is and used verbatim in the Redis key.
            String token = request.getHeader("Authorization");
            return token;
        }
        return null;
    }



    /**
     * 取得当前登录用户
     */
    public static UserInfo getLoggedInUser() {
        String token = getCurrentToken();
        // Only a missing token falls back to the thread-local user. A token with no Redis entry
        // returns null below, without that fallback.
        if (token == null) {
            return getLocalUserInfo();
        }
        String key = "auth_user_token_" + token;
        String userJson = (String) userUtils.redisUtils.getOrigin(key);
        if (null == userJson)
            return null;
        UserInfo userInfo = (UserInfo) JSON.parseObject(userJson, UserInfo.class);
        // The returned user carries the request token, whereas getUserInfoByToken returns its user
        // without setting one.
        userInfo.setToken(token);
        return userInfo;
    }

    public static UserInfo getUserInfoByToken(String token) {
        if (token == null) {
            return null;
        }
        String key = "auth_user_token_" + token;
        String userJson = (String) userUtils.redisUtils.getOrigin(key);
        if (null == userJson)
            return null;
        return (UserInfo) JSON.parseObject(userJson, UserInfo.class);
    }

    public static String getOrgId() {
        UserInfo userInfo = UserUtils.getLoggedInUser();
        // Returns an empty string, not null, when no user is resolved; getTenantId follows the
        // same rule.
        return userInfo == null ? "" : userInfo.getOrgId();
    }

    public static String getTenantId() {
        UserInfo userInfo = UserUtils.getLoggedInUser();
        return userInfo == null ? "" : userInfo.getTenantId();
    }

    /**
     * 判断是否是管理员
     */
    public static Boolean isAdministrator() {
        UserInfo userInfo = UserUtils.getLoggedInUser();
        if (userInfo == null) {
            return false;
        } else {
            //从redis中获取用户的角色类型
            List<String> roleTypes = (List<String>) userUtils.redisUtils
                    .getOrigin(String
                            .format("roleType:%s", userInfo.getId()));

            // A null or empty role list gives false. contains matches whole entries, so a
            // SuperAdministrator entry on its own does not make this true.
            return CollectionUtils.isNotEmpty(roleTypes) && roleTypes.contains("Administrator");
        }
    }

    /**
     * 判断是否是超级管理员
     */
    public static Boolean isSuperAdministrator() {
        UserInfo userInfo = UserUtils.getLoggedInUser();
        if (userInfo == null) {
            return false;
        } else {
            //从redis中获取用户的角色类型
            List<String> roleTypes = (List<String>) userUtils.redisUtils
                    .getOrigin(String
                            .format("roleType:%s", userInfo.getId()));

            return CollectionUtils.isNotEmpty(roleTypes) && roleTypes.contains("SuperAdministrator");
        }
    }

    /**
     * 判断是否是系统级管理员
     */
    public static Boolean isSystemAdministrator() {
        UserInfo userInfo = UserUtils.getLoggedInUser();
        if (userInfo == null) {
            return false;
        } else {
            //从redis中获取用户的角色类型
            List<String> roleTypes = (List<String>) userUtils.redisUtils
                    .getOrigin(String
                            .format("roleType:%s", userInfo.getId()));

            return CollectionUtils.isNotEmpty(roleTypes) && roleTypes.contains("SystemAdministrator");
        }
    }

    /**
     * 判断是否是超级租户管理员
     */
    public static Boolean isSuperTenantAdmin() {
        UserInfo userInfo = UserUtils.getLoggedInUser();
        // Decided by the tenant code alone, with no role lookup.
        return (null != userInfo
                && "0000".equals(userInfo.getTenantCode()));
    }

    /**
     * 判断是否是单租户模式
     */
    public static Boolean isSingleTenant() {
        // A null property counts as not single-tenant.
        return Boolean.TRUE.equals(userUtils.commonsBaseProperties.getSingleTenant());
    }

    /**
     * 获取所有组织: the list kept as JSON under org:all, empty when there is none
     */
    public static List<OrganizationCacheVO> getAllOrgList() {
        String orgJson = (String) userUtils.redisUtils.getOrigin(CacheKeyConstants.ALL_ORG);
        return orgJson == null ? Collections.emptyList() : JSON.parseArray(orgJson, OrganizationCacheVO.class);
    }

    /**
     * 获取匿名用户
     */
    public static UserInfo getAnonymousUser(String tenantId, String orgId) {
        // The cached user is created without a tenant code.
        return getAnonymousUser(tenantId, orgId, null);
    }

    /**
     * 获取匿名用户, 新建时带上租户编码
     */
    public static UserInfo getAnonymousUser(String tenantId, String orgId, String tenantCode) {
        UserInfo userInfo = null;
        // The token is tenantId followed by orgId. Tenant "t1" and org "o9" give the key
        // auth_user_token_t1o9, the same key getLoggedInUser reads for an Authorization header of
        // t1o9.
        String token = tenantId + orgId;
        String key = "auth_user_token_" + token;
        String userJson = (String) userUtils.redisUtils.getOrigin(key);
        // Only the first call for a key builds and stores the user. Later calls return the stored
        // copy, so a tenantCode passed at that point is ignored.
        if (null == userJson) {
            userInfo = new UserInfo();
            userInfo.setTenantId(tenantId);
            userInfo.setOrgId(orgId);
            userInfo.setTenantCode(tenantCode);
            userInfo.setToken(token);
            userInfo.setFullName("system");
            userUtils.redisUtils.setOrigin(key, JSON.toJSONString(userInfo));
        } else {
            userInfo = (UserInfo) JSON.parseObject(userJson, UserInfo.class);
            userInfo.setToken(token);
        }
        return userInfo;
    }

}
