/*
 * Logs a user in through UserService, then caches that user's role types and resource lists in
 * Redis. loginExpiration undoes that cache: it takes the token from an expired key, reads the user
 * id from the JWT, and deletes the per-user keys, then the tenant resource key once the user is
 * found. Both methods build keys from the same "roleType:%s" and "resources:%s" formats, so a
 * format changed in one must change in the other. loginExpiration also deletes token and
 * "resourcesURL:" keys that login does not write.
 */
package com.renrelin.msf.starter.user.service.user.impl;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.auth.util.JwtUtils;
import com.renrelin.msf.commons.base.support.annotation.log.LogModule;
import com.renrelin.msf.commons.base.support.annotation.log.LogRequired;
import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.base.util.BusinessPreconditions;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.model.user.Resource;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.starter.user.model.role.RoleType;
import com.renrelin.msf.starter.user.model.role.RoleVo;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.model.user.dto.UserLoginDto;
import com.renrelin.msf.starter.user.service.permission.ResourceService;
import com.renrelin.msf.starter.user.service.role.RoleService;
import com.renrelin.msf.starter.user.service.user.LoginService;
import com.renrelin.msf.starter.user.service.user.UserService;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginServiceImpl implements LoginService {

    private static final Logger logger = LoggerFactory.getLogger(LoginServiceImpl.class);
    @Autowired
    private UserService userServiceImpl;
    @Autowired
    private ResourceService resourceServiceImpl;
    @Autowired
    private RoleService roleServiceImpl;
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private JwtUtils jwtUtils;
    /**
     * getSingleTenant decides which UserService login overload is called.
     */
    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    @Override
    @LogRequired(content = "'用户 '''+#ret.username+'''已成功登录'" ,module = LogModule.LOGIN)
    public UserInfo login(UserLoginDto userLoginDto){
        logger.debug("LoginServiceImpl -> login() starts..");
        // Stays null if the login call returns null, and then nothing is cached.
        UserInfo userInfo = null;
        if (!commonsBaseProperties.getSingleTenant()){
            // 多租户情况,用户登陆需要根据code进行登陆
            // 检查tenantCode是否传递空进行逻辑判断
            BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(userLoginDto.getTenantCode()),
                    MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "tenantCode"));
            // Reached only after the tenant-code check passes, so an empty code never reaches the
            // tenant-aware login.
            userInfo = userServiceImpl.login(userLoginDto.getTenantCode(), userLoginDto.getUsername(), userLoginDto.getPassword());
        }else {
            // In single-tenant mode any tenant code in the input is ignored.
            userInfo = userServiceImpl.login(userLoginDto.getUsername(), userLoginDto.getPassword());
        }

        // 保存角色标识
        if(userInfo != null){
            // Collects the type of each RoleVo returned for the user id; the id is cast because
            // getId is not typed as String.
            List<String> roleTypes = roleServiceImpl.getRoleMembers((String)userInfo.getId())
                    .stream().map(RoleVo::getType).collect(Collectors.toList());
            // The whole list is cached only when at least one admin type is present. For example,
            // [ADMINISTRATOR, X] stores both values, while a user with only ordinary roles gets no
            // roleType key.
            if(CollectionUtils.isNotEmpty(roleTypes) && (roleTypes.contains(RoleType.ADMINISTRATOR.getValue())
                    || roleTypes.contains(RoleType.SUPERADMINISTRATOR.getValue())|| roleTypes.contains(RoleType.SYSTEMADMINISTRATOR.getValue()))){
                redisUtils.setOrigin(String.format("roleType:%s", userInfo.getId()), roleTypes);
            }

            // Tenant resources share the "resources:" prefix with per-user keys, so a tenant id
            // equal to a user id would map to the same key.
            List<Resource> orgResources = resourceServiceImpl.getResourcesBySourceId(userInfo.getTenantId());
            // Stored as a JSON string, unlike the role list above, which is stored as the list
            // itself.
            redisUtils.setOrigin(String.format("resources:%s", userInfo.getTenantId()), JSON.toJSONString(orgResources));

            List<Resource> resources = resourceServiceImpl.getResourcesByUserId((String)userInfo.getId());
            redisUtils.setOrigin(String.format("resources:%s", userInfo.getId()), JSON.toJSONString(resources));

        }
        return userInfo;
    }

    @Override
    @LogRequired(content = "'用户 '''+#ret+'''登录失效'" ,module = LogModule.LOGIN)
    public String loginExpiration(String expiredKey){
        logger.debug("LoginServiceImpl -> loginExpiration() starts..");
        // Keeps the text after the first "auth_user_token_"; a key without that prefix yields an
        // empty token.
        String   token  = StringUtils.substringAfter(expiredKey,"auth_user_token_");
        JwtUtils.JwtResult jwtResult= jwtUtils.checkToken(token);
        logger.debug("JwtResult:{}",jwtResult);
        String id = jwtResult.getUid();
        // The deleted key is rebuilt from the JWT user id, so it can differ from expiredKey
        // itself.
        redisUtils.delOrigin(String.format("auth_user_token_%s", id));
        // 移除角色类型
        redisUtils.delOrigin(String.format("roleType:%s", id));
        // 移除权限
        redisUtils.delOrigin(String.format("resources:%s", id));
        // 移除gate权限
        redisUtils.delOrigin(String.format("resourcesURL:%s", id));

        // If no user is found, the tenant resource key stays in Redis and an empty name is
        // returned.
        User user = this.userServiceImpl.selectById(id);
        String username = "";
        if (user != null){
            username = user.getLoginName();
            // This clears the shared tenant entry, so it affects every user of that tenant until
            // login writes it again.
            redisUtils.delOrigin(String.format("resources:%s", user.getTenantId()));
        }
        logger.debug("loginExpiration user : {}",username);

        // The returned name fills the "#ret" part of the LogRequired message.
        return username;
    }

}
