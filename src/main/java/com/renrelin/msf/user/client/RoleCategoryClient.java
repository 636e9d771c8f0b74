/*
 * Feign client for role category calls on the user service, turning a category code into the ids
 * or the full views of its users.
 */
package com.renrelin.msf.user.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.user.model.role.RoleCategory;
import com.renrelin.msf.user.model.user.vo.UserVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The path attribute puts /api/roleCategory in front of every mapping, including those inherited
 * from BaseClient.
 */
@FeignClient(contextId = "RoleCategoryClient", value = "${feign.user:renrelin-msf-user}", path = "/api/roleCategory")
public interface RoleCategoryClient extends BaseClient<RoleCategory> {
    /**
     * Both lookups send the code as a GET query parameter; this one returns only the user ids.
     */
    @RequestMapping(value = "/selectUserIdsByCode", method = RequestMethod.GET)
    ApiResponseResult<List<String>> selectUserIdsByCode(@RequestParam("code") String code);

    @RequestMapping(value = "/selectUsersByCode", method = RequestMethod.GET)
    ApiResponseResult<List<UserVo>> selectUsersByCode(@RequestParam("code") String code);
}
