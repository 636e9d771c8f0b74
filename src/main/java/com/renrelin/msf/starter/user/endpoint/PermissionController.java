/*
 * Exposes one POST endpoint, hidden from the Swagger docs, that passes a list of resource ids plus
 * a source type and source id to the permission service and reports the count the service returns.
 */
package com.renrelin.msf.starter.user.endpoint;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.starter.user.service.permission.PermissionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore
@RestController
@RequestMapping("/api/permission")
@Api(tags = "PermissionController",description = "权限管理")
public class PermissionController {
    @Autowired
    private PermissionService permissionServiceImpl;

    @ApiOperation(value = "设置权限")
    @PostMapping("/setPrivileges")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceType",value = "关联类型",paramType = "query",required = true,dataType = "string"),
            @ApiImplicitParam(name = "sourceId",value = "关联id",paramType = "query",required = true,dataType = "string"),
            @ApiImplicitParam(name = "entityIds",value = "资源id",paramType = "body",allowMultiple = true,required = true,dataType = "string")
    })
    public ApiResponseResult<Integer> setPrivileges(@RequestParam String sourceType, @RequestParam String sourceId,@RequestBody List<String> entityIds){
        int sum = permissionServiceImpl.setPrivileges(entityIds, sourceType, sourceId);
        // Any count above zero is returned as data with SUCCESS; zero or a negative count is
        // thrown as INSERT_DATA_FAIL, so a call in which the service changes nothing is reported
        // as a failure.
        if (sum > 0){
            return new ApiResponseResult(ApiResultCode.SUCCESS,sum);
        }else{
            throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
        }
    }
}
