/*
 * Asks the core service whether a tenant, identified by its code, is available.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.core.dto.TenantAvailableDto;
import com.renrelin.msf.core.model.tenant.Tenant;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Bound like the other core clients. The generic operations come from BaseClient typed to Tenant,
 * and checkAvailable adds a GET that returns a TenantAvailableDto.
 */
@FeignClient(contextId = "TenantClient", value = "${feign.core:renrelin-msf-core}", path = "/api/tenant")
public interface TenantClient extends BaseClient<Tenant> {

    /**
     * 根据租户code查询是否可用
     *
     * @param tenantCode
     * @return
     */
    @GetMapping("/checkAvailable")
    ApiResponseResult<TenantAvailableDto> checkAvailable(@RequestParam("tenantCode") String tenantCode);
}
