/*
 * Generic REST CRUD endpoints for an entity type T with Long ids, layered on the delete endpoints
 * and injected service inherited from BaseVoController. Each endpoint checks its input, calls the
 * inherited baseServiceImpl and wraps the result in an ApiResponseResult. Null ids, empty id
 * lists, missing rows and zero affected-row counts are turned into exceptions built by
 * MessageUtils. Those exceptions reach the inherited @ExceptionHandler, which writes the error
 * response. The protected helpers at the end take the service as a parameter, so a subclass can
 * run the same checks against a different BaseService.
 */
package com.renrelin.msf.commons.base.controller;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.core.exception.BusinessPreconditions;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.base.vo.BaseNameVo;
import com.renrelin.msf.commons.model.filter.FilterModel;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.valid.Insert;
import com.renrelin.msf.commons.model.valid.UpdateAll;
import com.renrelin.msf.commons.model.valid.UpdateSelected;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

import springfox.documentation.annotations.ApiIgnore;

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
public class BaseController<T extends EntityImpl<Long>> extends BaseVoController<T> {


    @ApiOperation(value = "根据id查询详情", nickname = "default_op")
    @GetMapping(value = "/{id}")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "id", value = "id", paramType = "path", required = true, dataType = "long", example = "0")
            }
    )
    public ApiResponseResult<T> selectById(@PathVariable Long id) {
        // Goes through getById, so a missing row ends in a GET_DATA_NOT_EXIST exception rather
        // than a success with a null body.
        return getById(id, baseServiceImpl);
    }

    @ApiOperation(value = "分页查询列表", nickname = "default_op")
    @PostMapping(value = "/list")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "filterModel", value = "分页", paramType = "body", required = true, dataType = "FilterModel")
            }
    )
    public ApiResponseResult<PageDataModel<T>> list(@RequestBody FilterModel filterModel) {
        // The filter model goes to the service as received; the service's selectByFiltersPaging
        // decides the page size, offset and total.
        PageDataModel<T> pageDataModel = baseServiceImpl.selectByFiltersPaging(filterModel);
        return new ApiResponseResult<>(ApiResultCode.SUCCESS, pageDataModel);
    }

    @ApiOperation(value = "新增实体", nickname = "default_op")
    @PostMapping
    public ApiResponseResult<Long> insert(@RequestBody @Validated(Insert.class) @Valid T t) {
        // The Insert validation group and @Valid are applied before this runs, so a body that
        // fails validation never reaches the helper.
        return insert(t, baseServiceImpl);
    }

    @ApiOperation(value = "修改实体,只更新属性不为null的字段", nickname = "default_op")
    @PutMapping(value = "/{id}")
    public ApiResponseResult<Integer> update(@PathVariable Long id, @RequestBody @Validated(UpdateSelected.class) @Valid T t) {
        // The body is validated with the UpdateSelected group rather than Insert, so rules differ
        // between create and partial update.
        return update(id, t, baseServiceImpl);
    }

    @ApiOperation(value = "修改实体,修改全部属性", nickname = "default_op")
    @PutMapping(value = "/updateAll/{id}")
    public ApiResponseResult<Integer> updateAll(@PathVariable Long id, @RequestBody @Validated(UpdateAll.class) @Valid T t) {
        // Same steps as the update helper, but it calls updateAll instead of updateSelective.
        if(id==null){
            throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id");
        }
        // The path id overwrites any id in the body, so the row updated is always the one named in
        // the URL.
        t.setId(id);
        int sum= baseServiceImpl.updateAll(t);
        // A count of 0, as when the service changes no row for that id, is reported as
        // UPDATE_DATA_FAIL rather than returned.
        if (sum > 0) {
            return new ApiResponseResult<>(sum);
        }
        throw MessageUtils.buildException(ApiResultCode.UPDATE_DATA_FAIL);
    }

    @ApiIgnore
    @ApiOperation(value = "根据id查询简单对象", nickname = "default_op")
    @GetMapping(value = "/nameVo/{id}")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "id", value = "id", paramType = "path", required = true, dataType = "long"),
            }
    )
    public ApiResponseResult<BaseNameVo> selectBaseNameVoById(@PathVariable("id") Long id) {
        // Defaults the name column to "name"; the /nameVo/{id}/{field} variant lets the caller
        // choose another.
        return selectBaseNameVoById(id, "name");
    }

    @ApiIgnore
    @ApiOperation(value = "根据ids查询简单对象", nickname = "default_op")
    @PostMapping(value = "/nameVo")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "ids", value = "ids", paramType = "body", allowMultiple = true, required = true, dataType = "long")
            }
    )
    public ApiResponseResult<List<BaseNameVo>> selectBaseNameVoByIds(@RequestBody List<Long> ids) {
        // Defaults the name column to "name", like the single-id variant.
        return selectBaseNameVoByIds(ids, "name");
    }

    @ApiIgnore
    @ApiOperation(value = "根据id查询简单对象", nickname = "default_op")
    @GetMapping(value = "/nameVo/{id}/{field}")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "id", value = "id", paramType = "path", required = true, dataType = "long"),
                    @ApiImplicitParam(name = "field", value = "指定名称字段", paramType = "path", required = true, dataType = "string")
            }
    )
    public ApiResponseResult<BaseNameVo> selectBaseNameVoById(@PathVariable("id") Long id, @PathVariable("field") String field) {
        // The exception argument is built before checkArgument runs, even when the id is present,
        // because Java evaluates it eagerly.
        BusinessPreconditions.checkArgument(
                id != null, MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id")
        );
        // field is passed to the service unchanged; it selects which column fills the returned
        // name object.
        BaseNameVo vo = baseServiceImpl.selectBaseNameVoById(id, field);
        return new ApiResponseResult<>(ApiResultCode.SUCCESS, vo);
    }

    @ApiIgnore
    @ApiOperation(value = "根据ids查询简单对象", nickname = "default_op")
    @PostMapping(value = "/nameVo/{field}")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "ids", value = "ids", paramType = "body", allowMultiple = true, required = true, dataType = "long"),
                    @ApiImplicitParam(name = "field", value = "指定名称字段", paramType = "path", required = true, dataType = "string")
            }
    )
    public ApiResponseResult<List<BaseNameVo>> selectBaseNameVoByIds(@RequestBody List<Long> ids, @PathVariable("field") String field) {
        // A null list and an empty list are both rejected as PARAM_IS_NULL for "ids".
        if (CollectionUtils.isEmpty(ids)) {
            throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "ids");
        }
        List<BaseNameVo> vos = baseServiceImpl.selectBaseNameVoByIds(ids, field);
        return new ApiResponseResult<>(ApiResultCode.SUCCESS, vos);
    }

    /**
     * Shared lookup: a null id fails with PARAM_IS_NULL; a null service result fails with
     * GET_DATA_NOT_EXIST, passing the id as the message argument.
     */
    protected ApiResponseResult<T> getById(Long id, BaseService<T> baseServiceImpl) {
        BusinessPreconditions.checkArgument(
                id != null, MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id")
        );
        T result = baseServiceImpl.selectById(id);
        if (null != result) {
            return new ApiResponseResult<>(ApiResultCode.SUCCESS, result);
        }
        throw MessageUtils.buildException(ApiResultCode.GET_DATA_NOT_EXIST, id);
    }
    /**
     * Unpaged counterpart of list. A null filter fails with PARAM_IS_NULL and no field name, and
     * the full matching list is returned.
     */
    protected ApiResponseResult<List<T>> selectByFilters(FilterModel filterModel, BaseService<T> baseServiceImpl) {
        BusinessPreconditions.checkArgument(
                filterModel != null, MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL)
        );
        List<T> result = baseServiceImpl.selectByFilters(filterModel);
        return new ApiResponseResult<>(ApiResultCode.SUCCESS, result);
    }
    protected ApiResponseResult<Long> insert(T t, BaseService<T> baseServiceImpl) {
        // A client-supplied id is refused with PARAM_NOT_ALLOW, so creating a row can never target
        // an existing id.
        if (t.getId() != null) {
            throw MessageUtils.buildException(ApiResultCode.PARAM_NOT_ALLOW, "id");
        }
        int sum = baseServiceImpl.insert(t);
        if (sum > 0) {
            // The returned id is read from t after the insert, so it is whatever value the service
            // set on the entity while inserting.
            return new ApiResponseResult<>(ApiResultCode.SUCCESS, t.getId());
        }
        throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
    }
    /**
     * Partial update helper: the path id is required and copied onto t, then updateSelective runs.
     * A count of 0 becomes UPDATE_DATA_FAIL; otherwise the count is the response data.
     */
    protected ApiResponseResult<Integer> update(Long id, T t, BaseService<T> baseServiceImpl) {
        if(id==null){
            throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id");
        }
        t.setId(id);
        int sum= baseServiceImpl.updateSelective(t);
        if (sum > 0) {
            return new ApiResponseResult<>(sum);
        }
        throw MessageUtils.buildException(ApiResultCode.UPDATE_DATA_FAIL);
    }
}
