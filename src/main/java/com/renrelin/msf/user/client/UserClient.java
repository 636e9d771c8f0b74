/*
 * Feign client for the user service's login and user endpoints. Its calls log in an administrator,
 * create users, and tie a user to an entity named by a businessType and typeId pair, then look
 * that link up in either direction. Other calls set up tenant, temporary-tenant and organisation
 * users and adjust tenant admin data. Query parameters carry ids and codes, while lists and DTOs
 * travel in the request body.
 */
package com.renrelin.msf.user.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.user.model.user.UserType;
import com.renrelin.msf.user.model.user.dto.UserDto;
import com.renrelin.msf.user.model.user.dto.UserLoginDto;
import com.renrelin.msf.user.model.user.vo.UserVo;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * There is no path attribute, so each mapping carries its full /api/... path; the contextId
 * separates this bean from the other clients that share the feign.user service name.
 */
@FeignClient(contextId = "UserClient", value = "${feign.user:renrelin-msf-user}") //系统标识，请按实际项目取名
public interface UserClient {

    /**
     * Posts the login DTO to /api/admin/login and expects the resulting UserInfo in the response.
     */
    @PostMapping("/api/admin/login")
    ApiResponseResult<UserInfo> login(@RequestBody UserLoginDto loginDto);


    /**
     * Sends typeId and businessType as query parameters and the UserDto as the request body.
     */
    @RequestMapping(value = "/api/user/insertUserType" ,method = RequestMethod.POST)
    ApiResponseResult insertUserType(@RequestParam("typeId") String typeId,
                                            @RequestParam("businessType") String businessType, @RequestBody @Valid UserDto userDto);

    /**
     * The link is described only by query parameters, so this GET sends nothing in its body.
     */
    @RequestMapping(value = "/api/user/relateWithUser" ,method = RequestMethod.GET)
    ApiResponseResult relateWithUser(@RequestParam("userId") String userId,@RequestParam("businessType") String businessType,@RequestParam("typeId") String typeId);

    /**
     * 获取用户的TypeId
     * @param userId 用户ID
     * @param businessType 业务类型
     * @return ApiResponseResult
     */
    @RequestMapping(value = "/api/user/getUserTypeId" ,method = RequestMethod.GET)
    ApiResponseResult<String> getUserTypeId(@RequestParam("userId") String userId,@RequestParam("businessType") String businessType);

    /**
     * The id fills the {id} path segment; for example, id 42 becomes GET /api/user/42.
     */
    @RequestMapping(value = "/api/user/{id}" ,method = RequestMethod.GET)
    ApiResponseResult<UserVo> getUser(@PathVariable(value = "id") String id);

    /**
     * Looks up in the opposite direction from getUserTypeId: given businessType and typeId, it
     * returns one user id as a String.
     */
    @RequestMapping(value = "/api/user/getRelatedUserId",method = RequestMethod.GET)
    ApiResponseResult<String> getRelatedUserId(@RequestParam("businessType") String businessType, @RequestParam("typeId") String typeId);

    /**
     * Batch form of getRelatedUserId: the typeIds go in the POST body and a list of user ids comes
     * back.
     */
    @RequestMapping(value = "/api/user/getRelatedUserIds",method = RequestMethod.POST)
    ApiResponseResult<List<String>> getRelatedUserIds(@RequestParam("businessType") String businessType, @RequestBody List<String> typeIds);

    /**
     * Posts the userIds list with the businessType query parameter; the raw result carries no
     * typed payload.
     */
    @RequestMapping(value = "/api/user/disassociateWithUser",method = RequestMethod.POST)
    ApiResponseResult disassociateWithUser(@RequestParam("businessType") String businessType, @RequestBody List<String> userIds);

    /**
     * Runs the same query as getRelatedUserId but returns the full UserVo instead of just the id.
     */
    @RequestMapping(value = "/api/user/getRelatedUser",method = RequestMethod.GET)
    ApiResponseResult<UserVo> getRelatedUser(@RequestParam("businessType") String businessType, @RequestParam("typeId") String typeId);

    @RequestMapping(value = "/api/user", method = RequestMethod.POST)
    ApiResponseResult insertUser(@RequestBody UserDto userDto);

    @RequestMapping(value = "/api/user/initTenantUser", method = RequestMethod.GET)
    ApiResponseResult initTenantUser(@RequestParam("tenantCode") String tenantCode,
                                            @RequestParam("tenantId") String tenantId,
                                            @RequestParam("orgId") String orgId,
                                            @RequestParam("companyId") String companyId);

    @ApiOperation("临时租户管理员解除冻结")
    @PostMapping("/api/user/unfreezeTenantTempUser")
    ApiResponseResult unfreezeTenantTempUser(@RequestParam("tenantCode") String tenantCode,
                                             @RequestParam("tenantId") String tenantId,
                                             @RequestParam("tenantTempId") String tenantTempId,
                                             @RequestParam("orgId") String orgId,
                                             @RequestParam("companyId") String companyId,
                                             @RequestBody List<String> userIds);

    /**
     * The Java parameter is named userId but is sent as the tenantTempId query parameter, which is
     * the name the service sees.
     */
    @RequestMapping(value = "/api/user/initTenantTempUser", method = RequestMethod.POST)
    ApiResponseResult initTenantTempUser(@RequestParam("tenantTempId") String userId,
                                            @RequestBody UserDto userDto);

    @RequestMapping(value = "/api/user/initOrgUser", method = RequestMethod.GET)
    ApiResponseResult initOrgUser(@RequestParam("codeName") String codeName,
                                         @RequestParam("tenantId") String tenantId,
                                         @RequestParam("orgId") String orgId,
                                         @RequestParam("companyId") String companyId,
                                         @RequestParam("orgCode") String orgCode);

    /**
     * The body parameter comes first in the signature, but Feign places arguments by annotation,
     * not by position, so userIds still go in the body and the other two in the query.
     */
    @RequestMapping(value = "/api/user/replaceRelateUserType", method = RequestMethod.POST)
    ApiResponseResult replaceRelateUserType(@RequestBody List<String> userIds, @RequestParam("businessType") String businessType,
                                            @RequestParam("typeId") String typeId);

    /**
     * Returns a list of UserVo for the businessType and typeId pair, where getRelatedUser returns
     * a single one.
     */
    @RequestMapping(value = "/api/user/listRelatedUser", method = RequestMethod.GET)
    ApiResponseResult<List<UserVo>> listRelatedUser(@RequestParam("businessType") String businessType,@RequestParam("typeId") String typeId);

    @GetMapping("/api/user/tenantAdmin/{tenantId}")
    ApiResponseResult<UserVo> getTenantAdminUser(@PathVariable("tenantId") String tenantId);

    /**
     * 更新该租户管理员的租户编码
     * @param tenantCode
     * @param tenantId
     * @return
     */
    @PostMapping("/api/user/updateTenantCode")
    ApiResponseResult updateTenantCode(@RequestParam("tenantCode") String tenantCode, @RequestParam("tenantId") String tenantId);

    /**
     * 新增或编辑用户类型
     * @param typeId
     * @param businessType
     * @param userDto
     * @return
     */
    @RequestMapping(value = "/api/user/insertOrEditUserType", method = RequestMethod.POST)
    ApiResponseResult insertOrEditUserType(@RequestParam("typeId") String typeId,
                                       @RequestParam("businessType") String businessType, @RequestBody @Valid UserDto userDto);

    /**
     * 检测UserType
     * @param loginName
     * @param businessType
     * @return
     */
    @RequestMapping(value = "/api/user/checkBusinessType" ,method = RequestMethod.POST)
    ApiResponseResult<UserType> checkBusinessType(@RequestParam("loginName") String loginName, @RequestParam("businessType") String businessType);

}
