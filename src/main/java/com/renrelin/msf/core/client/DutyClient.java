/*
 * Declares a Feign client for duties on the core service, adding a batch lookup by id to the
 * methods it inherits.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.client.BaseClient;
import com.renrelin.msf.core.model.duty.Duty;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Inherited BaseClient methods are typed to Duty and share the /api/duty prefix with
 * listDutiesByIds.
 */
@FeignClient(contextId = "DutyClient", value = "${feign.core:renrelin-msf-core}", path = "/api/duty")
public interface DutyClient extends BaseClient<Duty> {

    /**
     * The id list is sent as the JSON request body, so this call uses POST even though it only
     * reads.
     */
    @RequestMapping(value = "/listByIds", method = RequestMethod.POST)
    ApiResponseResult<List<Duty>> listDutiesByIds(@RequestBody List<String> dutyIdList);
}
