/*
 * Exposes generic REST CRUD endpoints for an entity type T and delegates each one to the
 * BaseService inherited from BaseVoController. Each public endpoint forwards to a protected or
 * public helper that takes the service as a parameter, so a subclass can reuse the same checks
 * against another service. A success is wrapped in an ApiResponseResult with SUCCESS. A failure is
 * thrown as an exception built by MessageUtils, which the inherited handler turns into the error
 * response. Validation groups pick which constraints apply to insert, selective update and full
 * update.
 */
package com.renrelin.msf.commons.base.controller;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.commons.base.util.BusinessPreconditions;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.filter.FilterModel;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.valid.Insert;
import com.renrelin.msf.commons.model.valid.UpdateAll;
import com.renrelin.msf.commons.model.valid.UpdateSelected;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 基础控制类
 *
 */
public class BaseController<T extends EntityImpl>  extends BaseVoController<T> {


    /**
     * 描述： 根据id查询详情
     *
     * @param id 主键id
     * @return 查询到的实体
     */
    @ApiOperation(value = "根据id查询详情", position = 1)
    @GetMapping(value = "/{id}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "path", required = true,
                    dataType = "string")
    })
    public ApiResponseResult<T> selectById(@PathVariable String id){
        // getById rejects an empty id first, then throws GET_DATA_NOT_EXIST when the service finds
        // no entity, so this endpoint never returns a null body.
        return getById(id,baseServiceImpl);
    }

    /**
     * 分页查询列表
     * @param filterModel 分页
     * @return 分页数据
     */
    @ApiOperation(value = "分页查询列表", position = 1)
    @RequestMapping(value = "/list",method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filterModel", value = "分页", paramType = "body",
                    required = true, dataType = "FilterModel")
    })
    public ApiResponseResult<PageDataModel<T>> list(@RequestBody FilterModel filterModel){
        ApiResponseResult<PageDataModel<T>> res=null;
        // Paging, filtering and sorting are left entirely to the service. If a bad sort column
        // surfaces as a BadSqlGrammarException, the inherited handler reports it as
        // SORT_STRING_ERROR.
        PageDataModel<T> pageDataModel = baseServiceImpl.selectByFiltersPaging(filterModel);
        res=new ApiResponseResult<PageDataModel<T>>(ApiResultCode.SUCCESS, pageDataModel);
        return res;
    }

    /**
     * 描述：新增实体
     * @param entity 实体
     * @return 新增实体的id
     */
    @ApiOperation(value = "新增实体", position = 1)
    @PostMapping
    public ApiResponseResult insert(@RequestBody @Validated(value = {Insert.class}) @Valid T entity){
        // Only constraints in the Insert group apply here, and the helper additionally refuses a
        // body that already carries an id.
        return insert(entity,baseServiceImpl);
    }

    /**
     * 根据id修改，只修改属性不为null的字段
     *
     * @param id     主键id
     * @param entity 实体类
     * @return 结果
     */
    @ApiOperation(value = "修改实体,只更新属性不为null的字段", position = 1)
    @PutMapping(value = "/{id}")
    public ApiResponseResult update(@PathVariable String id, @RequestBody @Validated(value = {UpdateSelected.class}) @Valid T entity) {
        // The UpdateSelected group applies. The helper then overwrites any id in the body with the
        // path id.
        return update(id,entity,baseServiceImpl);
    }

    /**
     * 根据id修改，修改全部属性
     *
     * @param id     主键id
     * @param entity 实体类
     * @return 结果
     */
    @ApiOperation(value = "修改实体,修改全部属性")
    @PutMapping(value = "/updateAll/{id}")
    public ApiResponseResult updateAll(@PathVariable String id, @RequestBody @Validated(value = {UpdateAll.class}) @Valid T entity) {
        // isBlank rejects null, empty and whitespace-only ids such as " ", so a blank id never
        // reaches the service.
        if (StringUtils.isBlank(id)) {
            throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id");
        }
        // The path id replaces any id sent in the body, so the body cannot redirect the update to
        // a different row.
        entity.setId(id);
        // The returned count decides the outcome: zero, for example when no row has this id,
        // becomes UPDATE_DATA_FAIL instead of a success.
        int sum = baseServiceImpl.updateAll(entity);
        if (sum > 0) {
            return new ApiResponseResult(ApiResultCode.SUCCESS);
        } else {
            throw MessageUtils.buildException(ApiResultCode.UPDATE_DATA_FAIL);
        }
    }

    /**
     * 根据id查询详情
     *
     * @param id              主键id
     * @param baseServiceImpl 服务实现
     * @return 返回实体
     */
    protected ApiResponseResult<T> getById(String id, BaseService<T> baseServiceImpl) {
        // This uses isNotEmpty, unlike the isBlank checks in the update methods, so an id of " "
        // passes here and goes to the service. The exception object is built before the check
        // runs, whatever the outcome.
        BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(id), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id"));
        T entity = baseServiceImpl.selectById(id);
        if (null != entity) {
            return new ApiResponseResult<T>(ApiResultCode.SUCCESS, entity);
        } else {
            // The id that was not found is passed as the message argument.
            throw MessageUtils.buildException(ApiResultCode.GET_DATA_NOT_EXIST, id);
        }

    }
/**
     * 描述 根据过滤条件查询列表
     *
     * @param filterModel     过滤条件
     * @param baseServiceImpl 服务实现
     * @return 返回一组实体
     */

    protected ApiResponseResult<List<T>> selectByFilters(FilterModel filterModel, BaseService<T> baseServiceImpl) {
        // A null filter is reported as PARAM_IS_NULL without a field name. No endpoint in this
        // class calls this helper.
        BusinessPreconditions.checkArgument(filterModel != null, MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL));
        List<T> entities = baseServiceImpl.selectByFilters(filterModel);
        return new ApiResponseResult<List<T>>(ApiResultCode.SUCCESS, entities);
    }

    /**
     * 根据model新增一个实体
     * @param entity          实体
     * @param baseServiceImpl 服务实现
     * @return 新增实体的id
     */
    protected ApiResponseResult<Serializable> insert(T entity, BaseService<T> baseServiceImpl) {
        // New entities must arrive without an id.
        if (entity.getId() != null) {
            throw MessageUtils.buildException(ApiResultCode.PARAM_NOT_ALLOW, "id");
        }
        int sum = baseServiceImpl.insert(entity);
        if (sum > 0) {
            // The id is read back from the entity after the insert, so the response carries
            // whatever id the service set on it.
            return new ApiResponseResult<Serializable>(ApiResultCode.SUCCESS, entity.getId());
        } else {
            throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
        }
    }
    
    /**
     * 根据id修改，只修改属性不为null的字段
     * @param id              主键id
     * @param entity          实体类
     * @param baseServiceImpl 服务实现
     * @return 结果
     */

    public ApiResponseResult<Integer> update(String id,T entity, BaseService<T> baseServiceImpl) {
        // Same blank-id rule as updateAll. This helper is public, while the other helpers are
        // protected.
        if (StringUtils.isBlank(id)) {
            throw MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id");
        }
        entity.setId(id);
        // updateSelective is the only difference from updateAll. A zero count is likewise turned
        // into UPDATE_DATA_FAIL.
        int sum = baseServiceImpl.updateSelective(entity);
        if (sum > 0) {
            return new ApiResponseResult(ApiResultCode.SUCCESS);
        } else {
            throw MessageUtils.buildException(ApiResultCode.UPDATE_DATA_FAIL);
        }
    }
}
