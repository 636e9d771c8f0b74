/*
 * Serves role-category queries on top of the generic BaseController for RoleCategory. It offers a
 * paged listing that can be filtered, plus two lookups of the users who hold a category code, one
 * returning ids and one returning user views. Every endpoint passes its parameters straight to the
 * role category service and wraps the result in a SUCCESS response. Empty results are not treated
 * specially and come back as they are.
 */
package com.renrelin.msf.starter.user.endpoint;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.controller.BaseController;
import com.renrelin.msf.commons.base.support.annotation.api.ApiOverride;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.starter.user.model.role.RoleCategory;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;
import com.renrelin.msf.starter.user.service.role.RoleCategoryService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/roleCategory")
@Api(tags = "RoleCategoryController",description = "角色类型管理")
public class RoleCategoryController extends BaseController<RoleCategory>{
    private final Logger logger = LoggerFactory.getLogger(RoleCategoryController.class);
    @Autowired
    private RoleCategoryService roleCategoryServiceImpl;


    @ApiOperation(value = "根据查询条件查询角色类型")
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    @ApiImplicitParams({
            // The endpoint uses POST so the paging model can travel in the body while the code and
            // name filters stay in the query string.
            @ApiImplicitParam(name = "code",value = "角色类型编码",paramType = "query",required = false,dataType = "string"),
            @ApiImplicitParam(name = "name",value = "角色类型名称",paramType = "query",required = false, dataType = "string"),
            @ApiImplicitParam(name = "pageModel",value = "分页",paramType = "body",required = false,dataType = "PageModel")
    })
    @ApiOverride
    public ApiResponseResult<PageDataModel<RoleCategory>> listRoleCategories(@RequestParam(required = false) String code, @RequestParam(required = false) String name, @RequestBody(required = false) PageModel pageModel){
        logger.info("listRoleCategories starts:");
        ApiResponseResult<PageDataModel<RoleCategory>> res = null;
        // code, name and the page body are all optional and may reach the service as null; the
        // service decides how null filters and a missing page model are handled.
        PageDataModel<RoleCategory> pageDataModel = roleCategoryServiceImpl.selectByExample(code,name, pageModel);
        res = new ApiResponseResult(ApiResultCode.SUCCESS, pageDataModel);
        // Logs the whole response, including the page data, at info level on every call.
        logger.info("listRoleCategories ends:{}", res);
        return  res;
    }

    @ApiOperation(value = "根据角色类型编码查询用户id列表")
    @RequestMapping(value = "/selectUserIdsByCode", method = RequestMethod.GET)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "角色类型编码",paramType = "query",required = true,dataType = "string")
    })
    public ApiResponseResult<List<String>> selectUserIdsByCode(@RequestParam String code){
        ApiResponseResult<List<String>> res = null;
        // Returns only user ids; callers needing user details call selectUsersByCode with the same
        // code.
        List<String> userIds = roleCategoryServiceImpl.selectUserIdsByCode(code);
        res = new ApiResponseResult(ApiResultCode.SUCCESS, userIds);
        return  res;
    }
    
    @ApiOperation(value = "根据角色类型编码查询用户列表")
    @RequestMapping(value = "/selectUsersByCode", method = RequestMethod.GET)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "角色类型编码",paramType = "query",required = true,dataType = "string")
    })
    public ApiResponseResult<List<UserVo>> selectUsersByCode(@RequestParam String code){
        ApiResponseResult<List<UserVo>> res = null;
        // Same lookup by category code as selectUserIdsByCode, but it returns user views instead
        // of bare ids; whatever the service returns for an unknown code is passed through
        // unchanged.
        List<UserVo> users = roleCategoryServiceImpl.selectUsersByCode(code);
        res = new ApiResponseResult(ApiResultCode.SUCCESS, users);
        return  res;
    }

    

}
