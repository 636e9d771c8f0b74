/*
 * Looks up dictionary entries in the core service by parent code or by code name, and asks the
 * service to initialise dictionaries for a tenant and organisation.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.core.model.dictionary.Dictionary;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the same core service name as the other clients, with its own contextId, and puts
 * /api/dictionary in front of each path.
 */
@FeignClient(contextId = "DictionaryClient", value = "${feign.core:renrelin-msf-core}", path =  "/api/dictionary")
public interface DictionaryClient extends BaseClient<Dictionary> {
    /**
     * Same parentCode query as getCustomValue, but here the data comes back as one string map
     * instead of a list of maps.
     */
    @GetMapping("/customValueMap")
    public ApiResponseResult<Map<String, String>> getCustomValueMap(@RequestParam("parentCode") String parentCode);

    @GetMapping("/customValue")
    public ApiResponseResult<List<Map<String, String>>> getCustomValue(@RequestParam("parentCode") String parentCode);

    @GetMapping("/selectByParentCodeName")
    public ApiResponseResult<List<Dictionary>> selectByParentCodeName(@RequestParam("codeName") String codeName);

    /**
     * Both tenantId and orgId are required query parameters, and the data is a Boolean.
     */
    @GetMapping("/initDictionary")
    ApiResponseResult<Boolean> initDictionary(@RequestParam("tenantId") Long tenantId, @RequestParam("orgId") Long orgId);
}
