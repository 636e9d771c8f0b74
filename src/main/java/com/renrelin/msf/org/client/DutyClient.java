package com.renrelin.msf.org.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.core.model.duty.Duty;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 职责
 */
@FeignClient(contextId = "OrgDutyClient", value = "${feign.org:renrelin-msf-org}", path = "/api/duty")
public interface DutyClient extends BaseClient<Duty> {

    /**
     * 获取职责信息
     * @param ids 主键
     * @return
     */
    @PostMapping("/listByIds")
    ApiResponseResult<List<Duty>> listDutiesByIds(@RequestBody List<Long> ids);

    /**
     * 初始化职责信息
     * @param sourceTenantId
     * @param targetTenantId
     * @param orgId
     * @return
     */
    @GetMapping("/initDuty")
    ApiResponseResult<Boolean> initDuty(@RequestParam("sourceTenantId") Long sourceTenantId,
                                        @RequestParam("targetTenantId") Long targetTenantId,
                                        @RequestParam("orgId") Long orgId);
    /**
     * 同步角色生成职责
     * @param roleId
     * @param roleName
     * @param orgId
     * @return
     */
    @GetMapping("syncRoleDuty")
    ApiResponseResult<Boolean> syncRoleDuty(@RequestParam("roleId")Long roleId, @RequestParam("roleName")String roleName,
                                            @RequestParam("orgId") Long orgId);

    /**
     * 删除角色生成的职责
     * @param roleId
     * @return
     */
    @GetMapping("deleteRoleDuty")
    ApiResponseResult<Boolean> deleteRoleDuty(@RequestParam("roleId")Long roleId);

}
