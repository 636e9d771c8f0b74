/*
 * Adds single and batch delete endpoints for entity type T and holds the injected BaseService that
 * BaseController's endpoints also use. Both endpoints go through one protected helper. The helper
 * rejects an empty id list, deletes through the service and turns a zero count into
 * DELETE_DATA_FAIL. Errors are written by the inherited exception handler.
 */
package com.renrelin.msf.commons.base.controller;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 服务客户端API基类<br>
 * <br>
 * 用于提供各服务统一的HTTP（RestFul）API 的基类.<br>
 * <br>
 *
 * 具体服务类需根据实际情况定义展示和输入的service接口，以及Swaggere文档。<br>
 * <br>
 * <p>
 *
 */
public class BaseVoController<T extends EntityImpl<Long>> extends BaseHandleExceptionController {

    /**
     * Injected by its generic type, so each concrete controller receives the BaseService
     * implementation for its own T.
     */
    @Autowired
    protected BaseService<T> baseServiceImpl;

    @ApiOperation(value = "删除单个实体", nickname = "default_op")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "id", value = "id", paramType = "path", required = true, dataType = "long", example = "0")
            }
    )
    @DeleteMapping(value = "/{id}")
    public ApiResponseResult<Integer> delete(@PathVariable Long id) {
        // A single delete reuses the batch path with a one-element list, so both endpoints share
        // the same checks and responses.
        return batchDelete(Collections.singletonList(id), baseServiceImpl);
    }

    @ApiOperation(value = "批量删除", nickname = "default_op")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "ids", value = "id", paramType = "body", required = true, allowMultiple = true, dataType = "long", example = "0")
            }
    )
    @DeleteMapping
    public ApiResponseResult<Integer> batchDelete(@RequestBody List<Long> ids) {
        return batchDelete(ids, baseServiceImpl);
    }
    protected ApiResponseResult<Integer> batchDelete(List<Long> ids, BaseService<T> baseService) {
        // A null list and an empty list are both rejected as PARAM_IS_NULL for "ids" before the
        // service is called.
        if (CollectionUtils.isEmpty(ids)) {
            throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "ids");
        }
        int sum = baseService.batchDelete(ids);
        // The service's count of deleted rows becomes the response data; a count of 0 is reported
        // as DELETE_DATA_FAIL.
        if (sum > 0) {
            return new ApiResponseResult<>(sum);
        }
        throw MessageUtils.buildException(ApiResultCode.DELETE_DATA_FAIL);
    }
}
