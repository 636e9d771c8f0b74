/*
 * Declares the Feign client for organisation records in the org service, with lookups by id, code
 * name and tenant, plus calls that initialise and rename.
 */
package com.renrelin.msf.org.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.org.dto.OrganizationInitDto;
import com.renrelin.msf.core.model.organization.Organization;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Each path below is relative to /api/org, and contextId keeps this bean apart from other clients
 * of the same service.
 */
@FeignClient(contextId = "OrganizationClient", value = "${feign.org:renrelin-msf-org}", path = "/api/org")
public interface OrganizationClient {

    /**
     * The id is put into the URL, so id 42 calls GET /api/org/42.
     */
    @GetMapping(value = "/{id}")
    ApiResponseResult<Organization> selectById(@PathVariable("id") Long id);


    /**
     * Sends the new name and codeName for the given tenant's top organisation, all as query
     * parameters, and gets an Integer back.
     */
    @GetMapping("/updateTopOrganizationCodeAndName")
    ApiResponseResult<Integer> updateTopOrganizationCodeAndName(@RequestParam("name") String name,
                                  @RequestParam("codeName") String codeName,
                                  @RequestParam("tenantId") Long tenantId);


    /**
     * Takes no arguments; it only triggers the server endpoint and reports a Boolean.
     */
    @GetMapping("/cacheOrgIdAndTenantId")
    ApiResponseResult<Boolean> cacheOrgIdAndTenantId();

    /**
     * Unlike getOrganizationByCodeName, this limits the code lookup to one tenant.
     */
    @GetMapping("/queryByCodeNameAndTenantId")
    ApiResponseResult<Organization> queryByCodeNameAndTenantId(@RequestParam("codeName") String codeName,
                                                   @RequestParam("tenantId") Long tenantId);

    /**
     * Sends the init DTO as the body to /api/org/initInsert, an endpoint separate from the
     * department initInsert.
     */
    @PostMapping("/initInsert")
    ApiResponseResult<Boolean> initInsert(@RequestBody OrganizationInitDto initDto);

    /**
     * 获取单一组织
     * @return
     */
    @GetMapping("/getSingleOrganization")
    ApiResponseResult<Organization> getSingleOrganization();

    /**
     * 根据组织编码查询组织信息
     * @param codeName
     * @return
     */
    @PostMapping("/getOrganizationByCodeName")
    ApiResponseResult<Organization> getOrganizationByCodeName(@RequestParam("codeName") String codeName);
}
