/*
 * Handles admin login and logout, checking credentials either against an optional LDAP service or
 * the local login service, then filling Redis with the session data that other requests read.
 * login takes the LDAP path only when that service is injected, enabled and the request names an
 * auth source. Both paths stamp the configured tenant id and cache admin-level role types plus the
 * tenant's and the user's resource lists. A JWT is then issued and stored under two keys. logout
 * deletes the same key families, so the key formats in both methods must stay in step.
 */
package com.renrelin.msf.starter.user.endpoint;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.auth.support.CommonsAuthProperties;
import com.renrelin.msf.commons.auth.util.JwtUtils;
import com.renrelin.msf.commons.base.controller.BaseHandleExceptionController;
import com.renrelin.msf.commons.base.util.JsonUtils;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.model.user.Resource;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.starter.user.ldap.ILdapUser;
import com.renrelin.msf.starter.user.ldap.ILdapUserService;
import com.renrelin.msf.starter.user.model.role.RoleType;
import com.renrelin.msf.starter.user.model.role.RoleVo;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.model.user.dto.UserLoginDto;
import com.renrelin.msf.starter.user.service.permission.ResourceService;
import com.renrelin.msf.starter.user.service.role.RoleService;
import com.renrelin.msf.starter.user.service.user.LoginService;
import com.renrelin.msf.starter.user.service.user.UserService;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/admin")
@Api(tags = "LoginController", description = "用户认证")
public class LoginController extends BaseHandleExceptionController {
    private static final Logger logger = LoggerFactory.getLogger(LoginController.class);
    @Autowired
    private LoginService loginServiceImpl;
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private JwtUtils jwtUtils;
    @Autowired
    private CommonsAuthProperties commonsAuthProperties;
    /**
     * Optional: when no bean named ldapUserService exists, this stays null and login falls back to
     * the local login service.
     */
    @Autowired(required = false)
    @Qualifier("ldapUserService")
    ILdapUserService ldapUserService;
    @Autowired
    UserService userService;
    @Autowired
    private RoleService roleServiceImpl;
    /**
     * Single tenant id read from core.single.tenantId; every logged-in user is given it, replacing
     * whatever the login service set.
     */
    @Value("${core.single.tenantId}")
    String tenantId;
    @Autowired
    ResourceService resourceServiceImpl;

    @ApiOperation(value = "用户登录")
    @RequestMapping(value = "/login", method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userLoginDto", value = "用户登录", paramType = "body", required = true, dataType = "UserLoginDto")
    })
    public ApiResponseResult login(@RequestBody @Valid UserLoginDto userLoginDto){
        // Stays null if LDAP rejects the credentials; the null check after both branches turns
        // that into USER_VERIFY_FAIL.
        UserInfo user = null;
        // A blank authSource sends even an LDAP-enabled deployment down the local path, e.g.
        // authSource "" goes to loginServiceImpl.login.
        if(ldapUserService != null && ldapUserService.enable() && StringUtils.isNotBlank(userLoginDto.getAuthSource())){
            Boolean checkUser = ldapUserService.checkUser(userLoginDto.getUsername(), userLoginDto.getPassword(), userLoginDto.getAuthSource());
            if(checkUser){ //ldap认证通过后重新获取资源和roletype写入缓存
                ILdapUser ldapUser = ldapUserService.getUser(userLoginDto.getUsername(), userLoginDto.getAuthSource());
                user = new UserInfo();
                user.setFullName(ldapUser.getDisplayName());
                user.setUsername(ldapUser.getUsername());
                Map<String,Object> extraAttr = new HashMap<>();
                // Stores the Base64 encoding of "username:password" in the user's JSON extra
                // attributes under ldapToken, built from the plain password of this request.
                extraAttr.put("ldapToken", new String(Base64.encodeBase64((user.getUsername()+':'+userLoginDto.getPassword()).getBytes())));
                user.setJson(JsonUtils.toJson(extraAttr));
                // Syncs the LDAP account into the local user store and takes its local id, so the
                // role and resource lookups below use the local id, not the LDAP name.
                User localUser = userService.updateLdapUser(ldapUser);
                user.setId(localUser.getId());
                user.setTenantId(tenantId);
                // Role types come from the user's role memberships; they are cached under
                // roleType:<userId> only when the list holds ADMINISTRATOR, SUPERADMINISTRATOR or
                // SYSTEMADMINISTRATOR, so ordinary users get no roleType key.
                List<String> roleTypes = roleServiceImpl.getRoleMembers((String) user.getId()).stream().map(RoleVo::getType).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(roleTypes) && (roleTypes.contains(RoleType.ADMINISTRATOR.getValue())||roleTypes.contains(RoleType.SUPERADMINISTRATOR.getValue())||roleTypes.contains(RoleType.SYSTEMADMINISTRATOR.getValue()))) {
                    redisUtils.setOrigin(String.format("roleType:%s", user.getId()), roleTypes);
                }
                // Tenant-wide and per-user resource lists share the resources: prefix and are told
                // apart only by the id after the colon; both are stored as fastjson strings with
                // no lifetime argument.
                List<Resource> orgResources = resourceServiceImpl.getResourcesBySourceId(user.getTenantId());
                redisUtils.setOrigin(String.format("resources:%s", user.getTenantId()), JSON.toJSONString(orgResources));
                List<Resource> resources = resourceServiceImpl.getResourcesByUserId((String) user.getId());
                redisUtils.setOrigin(String.format("resources:%s", user.getId()), JSON.toJSONString(resources));
            }
        }else{
            // Local path: a null result means the credentials failed, and the request ends before
            // any cache write.
            user = loginServiceImpl.login(userLoginDto);
            if(null == user){
                throw MessageUtils.buildException(UserApiResultCode.USER_VERIFY_FAIL);
            }
            user.setTenantId(tenantId);
            List<String> roleTypes = roleServiceImpl.getRoleMembers((String) user.getId()).stream().map(RoleVo::getType).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(roleTypes) && (roleTypes.contains(RoleType.ADMINISTRATOR.getValue())||roleTypes.contains(RoleType.SUPERADMINISTRATOR.getValue())||roleTypes.contains(RoleType.SYSTEMADMINISTRATOR.getValue()))) {
                redisUtils.setOrigin(String.format("roleType:%s", user.getId()), roleTypes);
            }
            //添加资源到缓存
            List<Resource> orgResources = resourceServiceImpl.getResourcesBySourceId(user.getTenantId());
            redisUtils.setOrigin(String.format("resources:%s", user.getTenantId()), JSON.toJSONString(orgResources));
            List<Resource> resources = resourceServiceImpl.getResourcesByUserId((String) user.getId());
            redisUtils.setOrigin(String.format("resources:%s", user.getId()), JSON.toJSONString(resources));
        }
        // Only the LDAP branch can reach this with null, when checkUser is false.
        if(null == user){
            throw MessageUtils.buildException(UserApiResultCode.USER_VERIFY_FAIL);
        }
        //token 缓存到redis
        String token = jwtUtils.getToken((String) user.getId());
        // Maps the token to the serialized user with the configured token time, so later requests
        // can resolve the user from the token alone.
        redisUtils.setOrigin("auth_user_token_"+ token, JSON.toJSONString(user),commonsAuthProperties.getTokenTime());
        // Reverse key from the user id to the newest token, set without a lifetime argument; a
        // second login overwrites it, while the earlier token's own key stays in place.
        redisUtils.setOrigin(String.format("auth_user_token_%s", user.getId()),token);
        // Set after caching, so the JSON stored in Redis holds the user without this token; only
        // the response body carries it.
        user.setToken(token);
        return new ApiResponseResult(user);
    }


    @ApiOperation(value = "用户登出")
    @RequestMapping(value = "/logout", method = RequestMethod.GET)
    public ApiResponseResult logout(){
        logger.debug("LoginController -> logout() starts..");
        HttpServletRequest httpRequest = request;
        // The raw Authorization header value is used as the key suffix, so it must match the token
        // exactly as login returned it.
        String token = httpRequest.getHeader("Authorization");
        UserInfo user = UserUtils.getLoggedInUser();
        // With no header nothing is cleared, yet the call still reports SUCCESS.
        if(StringUtils.isNotEmpty(token)){
            redisUtils.delOrigin("auth_user_token_"+ token);
            redisUtils.delOrigin(String.format("auth_user_token_%s", user.getId()));
            redisUtils.delOrigin(String.format("roleType:%s", user.getId()));
            redisUtils.delOrigin(String.format("resources:%s", user.getId()));
            // This also removes the tenant-wide resource list that all users of the tenant share;
            // the next login writes it again.
            redisUtils.delOrigin(String.format("resources:%s", user.getTenantId()));
            // resourcesURL:<id> is not written by login here but is cleared along with the other
            // keys.
            redisUtils.delOrigin(String.format("resourcesURL:%s", user.getId()));
        }
        return new ApiResponseResult(ApiResultCode.SUCCESS);
    }

}
