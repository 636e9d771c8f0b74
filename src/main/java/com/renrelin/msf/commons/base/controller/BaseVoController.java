/*
 * Adds delete endpoints on top of the exception handling and holds the BaseService that
 * BaseController also uses. A single delete wraps its id into a one-element list and goes through
 * the same batch path, so both endpoints share one emptiness check and one failure rule. Success
 * returns SUCCESS; failure is thrown and handled by the inherited handler.
 */
package com.renrelin.msf.commons.base.controller;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.google.common.collect.Lists;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 提供删除接口的基础控制类
 *
 */

public class BaseVoController<T extends EntityImpl> extends BaseHandleExceptionController {

    /**
     * Injected by its generic type, so each concrete controller needs exactly one BaseService<T>
     * bean that matches its entity type.
     */
    @Autowired
    protected BaseService<T> baseServiceImpl;

    /**
     *通过id删除实体
     */
    @ApiOperation(value = "删除单个实体", position = 1)
    @DeleteMapping(value = "/{id}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "path", required = true,
                    dataType = "string")
    })
    public ApiResponseResult delete(@PathVariable String id) {
        // For example, DELETE /42 becomes the list ["42"] and is handled exactly like a batch of
        // one.
        return batchDelete(Lists.newArrayList(id), baseServiceImpl);
    }
    /**
     * 批量删除
     */
    @ApiOperation(value = "批量删除", position = 1)
    @DeleteMapping
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id", paramType = "body",
                    required = true,allowMultiple = true, dataType = "string")
    })
    public ApiResponseResult batchDelete(@RequestBody List<String> ids) {
        // The body is expected to be a JSON array of id strings.
        return batchDelete(ids, baseServiceImpl);
    }

    /**
     * 描述 批量删除
     *
     * @param ids             主键id集合
     * @param baseService 服务实现
     * @return 结果
     */
    protected ApiResponseResult<Integer> batchDelete(List<String> ids, BaseService baseService) {
        // Both a null list and an empty list are rejected as PARAM_IS_NULL with the field "ids".
        // The single-id endpoint always passes one element.
        if (CollectionUtils.isEmpty(ids)) {
            throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "ids");
        }
        // Any positive count counts as success. If ids ["1","2"] yield a count of 1, the call
        // still returns SUCCESS; only 0 becomes DELETE_DATA_FAIL.
        int sum = baseService.batchDelete(ids);
        if (sum > 0) {
            return new ApiResponseResult(ApiResultCode.SUCCESS);
        } else {
            throw MessageUtils.buildException(ApiResultCode.DELETE_DATA_FAIL);
        }
    }
}
