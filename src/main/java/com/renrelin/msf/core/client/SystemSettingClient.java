/*
 * Reads system settings from the core service as a SystemSettingsVO, either for a tenant the
 * caller names or through a call that takes no tenant at all.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.core.model.settings.SystemSettings;
import com.renrelin.msf.core.model.settings.vo.SystemSettingsVO;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "SystemSettingClient", value = "${feign.core:renrelin-msf-core}", path =  "/api/system")
public interface SystemSettingClient extends BaseClient<SystemSettings> {
    @GetMapping("/settingByTenantId")
    ApiResponseResult<SystemSettingsVO> getSettingByTenantId(@RequestParam("tenantId") Long tenantId);

    @ApiOperation("获取当前系统设置")
    @RequestMapping(value = "/setting", method = RequestMethod.GET)
    ApiResponseResult<SystemSettingsVO> getSetting();
}
