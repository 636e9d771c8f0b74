/*
 * Declares a Feign client that asks the org service (named by the feign.org property,
 * renrelin-msf-org by default) to build a resource tree.
 */
package com.renrelin.msf.org.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.renrelin.msf.org.dto.ResourceTreeDto;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 构造资源树
 */
@FeignClient(contextId = "OrgCommonClient", value = "${feign.org:renrelin-msf-org}")
public interface CommonClient {
    /**
     * The client sets no path prefix, so this is the full URL path, and the DTO is sent as the
     * request body.
     */
    @PostMapping(value = "/api/common/tree")
    ApiResponseResult<List<ZtreeNode>> getResourceTree(@RequestBody @Valid ResourceTreeDto resourceTreeDto);
}
