/*
 * Declares a Feign client that posts a ResourceTreeDto to the core service's tree endpoint and
 * hands back the service's wrapped reply.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.core.model.tree.ResourceTreeDto;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(contextId = "CommonClient", value = "${feign.core:renrelin-msf-core}")
public interface CommonClient {

    /**
     * No path prefix is set on the client, so this is the full request path; the result is a raw
     * ApiResponseResult, so callers must cast its payload themselves.
     */
    @RequestMapping(value = "/api/common/tree", method = RequestMethod.POST)
    ApiResponseResult getResourceTree(@RequestBody @Valid ResourceTreeDto dto);
}
