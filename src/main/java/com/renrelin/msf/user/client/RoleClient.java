/*
 * Feign client for role operations on the user service. It lists a role's members by role id or by
 * code and org, adds members to a role, reads, adds and removes the roles of a member of a given
 * memberType, generates a member's permissions, and fetches roles by code. All mappings sit under
 * /api/role, so the two getUserIds routes differ only in whether the role id appears as a path
 * segment. addMemberRoles and deleteMemberRoles declare an Integer payload, while raw
 * ApiResponseResult returns leave the payload untyped.
 */
package com.renrelin.msf.user.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.user.model.role.Role;
import com.renrelin.msf.user.model.role.RoleVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Inherits BaseClient's mappings, which resolve under the same /api/role prefix as the methods
 * below.
 */
@FeignClient(contextId = "RoleClient", value = "${feign.user:renrelin-msf-user}", path = "/api/role")
public interface RoleClient extends BaseClient<Role> {

    /**
     * 获取角色成员
     * @param roleId
     * @return
     */
    @RequestMapping(value = "/{roleId}/getUserIds", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIds(@PathVariable(value = "roleId") String roleId);

    /**
     * 根据roleCode获取成员，适用于传入的role为当前租户上下文
     * @param roleCode
     * @return
     */
    @RequestMapping(value = "/getUserIds", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIdsByRoleCode(@RequestParam(value = "codeName") String roleCode, @RequestParam(value = "org") String org);

    /**
     * 添加角色成员
     * @param roleId
     * @param memberIds
     * @return
     */
    @RequestMapping(value = "/roleMembers", method = RequestMethod.POST)
    ApiResponseResult addRoleMembers(@RequestParam(value = "roleId") String roleId, @RequestBody List<String> memberIds);


    /**
     * 获取成员赋予的角色
     */
    @RequestMapping(value = "/memberRoles/{memberId}", method = RequestMethod.GET)
    ApiResponseResult<List<RoleVo>> getMemberRoles(@PathVariable("memberId") String memberId, @RequestParam("memberType") String memberType);

    /**
     * 成员添加角色
     */
    @RequestMapping(value = "/memberRoles/{memberId}", method = RequestMethod.POST)
    ApiResponseResult<Integer> addMemberRoles(@PathVariable("memberId") String memberId
            , @RequestParam("memberType") String memberType, @RequestBody List<String> roleIds);

    /**
     * 成员移除角色
     */
    @RequestMapping(value = "/memberRoles/{memberId}", method = RequestMethod.DELETE)
    ApiResponseResult<Integer> deleteMemberRoles(@PathVariable("memberId") String memberId
            , @RequestParam("memberType") String memberType, @RequestBody List<String> roleIds);

    /**
     * Sends GET /api/role/generateMemberPermission with userId, memberId and memberType as query
     * parameters; the raw return type leaves the payload untyped for the caller.
     */
    @RequestMapping(value = "/generateMemberPermission", method = RequestMethod.GET)
    ApiResponseResult generateMemberPermission(@RequestParam("userId") String userId,
                                               @RequestParam("memberId") String memberId,
                                               @RequestParam("memberType") String memberType);

    /**
     * Resolves to GET /api/role/getByCode?code=... and yields a single RoleVo.
     */
    @GetMapping("/getByCode")
    ApiResponseResult<RoleVo> getRoleByCode(@RequestParam("code") String code);

    /**
     * The codes go in the POST body rather than the query string, so a long list does not lengthen
     * the URL.
     */
    @PostMapping("/listByCodeList")
    ApiResponseResult<List<RoleVo>> listRoleByCodeList(@RequestBody List<String> codes);
}
