/*
 * Declares a Feign client for the user service's resource endpoints. It creates a resource from an
 * EntityResource, links an entity to a source one at a time or in a batch, and lists the resources
 * of a source. Each method becomes one HTTP call: annotated request parameters travel as query
 * parameters, the single body argument goes as the request body, and the caller receives the
 * service's ApiResponseResult.
 */
package com.renrelin.msf.user.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.user.Resource;
import com.renrelin.msf.user.model.permission.EntityResource;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name is read from the feign.user property and falls back to renrelin-msf-user. There
 * is no path attribute, so every mapping spells out its full /api/resource path, and the contextId
 * keeps this bean apart from the other clients aimed at the same service.
 */
@FeignClient(contextId = "ResourceClient", value = "${feign.user:renrelin-msf-user}") //系统标识，请按实际项目取名
public interface ResourceClient {

    /**
     * 通过资源来创建资源
     * @param entityResource
     * @return
     */
    @RequestMapping(value = "/api/resource", method = RequestMethod.POST)
    ApiResponseResult insertEntityResource(@RequestBody @Valid EntityResource entityResource);

    /** 添加entity和资源的映射 */
    @GetMapping(value = "/api/resource/insertMapping")
    ApiResponseResult insertEntityResourceMapping(
            @RequestParam("entityId") String entityId, @RequestParam("entityName") String entityName,
            @RequestParam("sourceId") String sourceId, @RequestParam("sourceType") String sourceType
    );

    /**
     * 通过实体的标识查询出资源列表
     * @param sourceId
     * @return
     */
    @GetMapping(value = "/api/resource/queryBySourceId")
    ApiResponseResult<List<Resource>> queryBySourceId(@RequestParam("sourceId") String sourceId);

    /**
     * 批量插入映射
     * @param sourceId
     * @param sourceType
     * @param entityResources
     * @return
     */
    @PostMapping(value = "/api/resource/batchInsertMapping")
    ApiResponseResult batchInsertEntityResourceMapping(@RequestParam("sourceId") String sourceId
            , @RequestParam("sourceType") String sourceType, @RequestBody List<EntityResource> entityResources);

}
