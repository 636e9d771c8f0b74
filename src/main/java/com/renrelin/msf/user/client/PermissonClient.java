package com.renrelin.msf.user.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client for the user service. The service name comes from the property feign.user and falls
 * back to renrelin-msf-user. There is no path prefix, so each mapping below carries its full
 * /api/permission path.
 */
@FeignClient(contextId = "PermissonClient", value = "${feign.user:renrelin-msf-user}") //系统标识，请按实际项目取名
public interface PermissonClient {

    /**
     * 权限批量赋权
     *
     * @param sourceType
     * @param sourceId
     * @param privilegeIds
     * @return
     */
    @PostMapping("/api/permission/setPrivileges")
    ApiResponseResult<Integer> setPrivileges(@RequestParam("sourceType") String sourceType,
                                             @RequestParam("sourceId") String sourceId,
                                             @RequestBody List<String> privilegeIds);


    /**
     * 租内权限更新接口
     * @param tenantId 租户id
     * @return
     */
    @PostMapping("/api/permission/updateTenantPermissions")
    ApiResponseResult updateTenantPermissions(@RequestParam("tenantId") String tenantId,
            @RequestBody List<String> permissionIds);

}
