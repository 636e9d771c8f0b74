/*
 * Creates entity resources, and mappings between a resource and a source, through the entity
 * resource service, with both endpoints hidden from Swagger. Creation refuses client-chosen ids
 * and answers with the id found on the object after the insert. The mapping endpoint answers
 * SUCCESS without inspecting any result from the service.
 */
package com.renrelin.msf.starter.user.endpoint;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.controller.BaseHandleExceptionController;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.starter.user.model.permission.EntityResource;
import com.renrelin.msf.starter.user.service.permission.EntityResourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore
@RestController
@RequestMapping("/api/resource")
@Api(tags = "ResourceController",description = "资源管理")
public class ResourceController extends BaseHandleExceptionController {
    private final Logger logger = LoggerFactory.getLogger(ResourceController.class);

    @Autowired
    private EntityResourceService entityResourceServiceImpl;

    @ApiIgnore
    @ApiOperation(value = "新建资源")
    @PostMapping
    @ApiImplicitParams({
            @ApiImplicitParam(name = "entityResource",value = "新建资源",paramType = "body",required = true,dataType = "EntityResource")
    })
    public ApiResponseResult insertEntityResource(@RequestBody @Valid EntityResource entityResource){
        // A client-supplied id is refused with PARAM_NOT_ALLOW naming the id field, so new
        // resources must arrive without one.
        if(null != entityResource.getId()){
            throw MessageUtils.buildException(ApiResultCode.PARAM_NOT_ALLOW,"id");
        }
        int sum = entityResourceServiceImpl.insert(entityResource);
        if (sum > 0){
            // The id is read back from the same object passed to insert, so the response carries
            // whatever value insert left in it; a count of zero or less throws INSERT_DATA_FAIL
            // instead.
            return new ApiResponseResult(ApiResultCode.SUCCESS,entityResource.getId());
        }else {
            throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
        }
    }

    @ApiIgnore
    @ApiOperation(value = "新建资源映射")
    @GetMapping("/insertMapping")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "entityId",value = "资源id",paramType = "query",required = true,dataType = "string"),
            @ApiImplicitParam(name = "entityName",value = "资源类型",paramType = "query",required = true,dataType = "string"),
            @ApiImplicitParam(name = "sourceId",value = "关联类型id",paramType = "query",required = true,dataType = "string"),
            @ApiImplicitParam(name = "sourceType",value = "关联类型",paramType = "query", required = true,dataType = "string")
    })
    public ApiResponseResult insertEntityResourceMapping(@RequestParam String entityId,@RequestParam String entityName,@RequestParam String sourceId,@RequestParam String sourceType){
        // The service's outcome is not checked here; only an exception thrown by it stops the
        // SUCCESS reply.
        entityResourceServiceImpl.insertMapping(entityId,entityName,sourceId, sourceType);
        return new ApiResponseResult(ApiResultCode.SUCCESS);
    }
}
