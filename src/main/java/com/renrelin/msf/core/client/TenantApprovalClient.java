/*
 * Creates, updates, lists and reads tenant approvals in the core service. Writes send a
 * TenantApprovalSaveDto, and reads return either the full or the simple view object for an id.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseVoClient;
import com.renrelin.msf.commons.model.filter.FilterModel;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.core.dto.TenantApprovalSaveDto;
import com.renrelin.msf.core.model.TenantApproval;
import com.renrelin.msf.core.vo.TenantApprovalFullVo;
import com.renrelin.msf.core.vo.TenantApprovalSimpleVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Sets the service through name, which is the alias of value, and extends BaseVoClient rather than
 * BaseClient.
 */
@FeignClient(contextId = "TenantApprovalClient", name = "${feign.core:renrelin-msf-core}", path = "api/tenantApproval")
public interface TenantApprovalClient extends BaseVoClient<TenantApproval> {
    @PostMapping
    ApiResponseResult<Long> insert(@RequestBody TenantApprovalSaveDto saveDto);

    /**
     * update and updateAll both PUT the same DTO for an id, at /{id} and at /updateAll/{id}. What
     * separates them is decided by the service, and both return an Integer.
     */
    @PutMapping("/{id}")
    ApiResponseResult<Integer> update(@PathVariable("id") Long id, @RequestBody TenantApprovalSaveDto saveDto);

    @PutMapping("/updateAll/{id}")
    ApiResponseResult<Integer> updateAll(@PathVariable("id") Long id, @RequestBody TenantApprovalSaveDto saveDto);

    /**
     * Filters and paging travel together in a single FilterModel body.
     */
    @PostMapping("/list")
    ApiResponseResult<PageDataModel<TenantApprovalSimpleVo>> list(@RequestBody FilterModel filter);

    @GetMapping("/{id}")
    ApiResponseResult<TenantApprovalFullVo> detail(@PathVariable("id") Long id);

    /**
     * Uses the same id as detail, but at /{id}/simple, and returns TenantApprovalSimpleVo instead
     * of the full view.
     */
    @GetMapping("/{id}/simple")
    ApiResponseResult<TenantApprovalSimpleVo> getSimpleVo(@PathVariable("id") Long id);
}
