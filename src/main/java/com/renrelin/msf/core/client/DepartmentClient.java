/*
 * Declares a Feign client for department lookups on the core service: by code, by id, and in a
 * batch by ids. It also fetches the manager's user id, either from a department id or from a user
 * id. Each call returns an ApiResponseResult wrapper whose payload the caller unpacks.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.core.model.department.Department;
import com.renrelin.msf.core.model.department.DepartmentVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name comes from the feign.core property and falls back to renrelin-msf-core when it
 * is unset. The path prefix is put before every method mapping, so getDepartment("d1") becomes GET
 * /api/department/d1 and getDepartmentByCode("x") becomes GET /api/department/getByCode?code=x.
 */
@FeignClient(contextId = "DepartmentClient", value = "${feign.core:renrelin-msf-core}", path = "/api/department")
public interface DepartmentClient {
    /**
     * 根据部门编号获取部门信息
     * @param code
     * @return
     */
    @RequestMapping(value = "/getByCode", method = RequestMethod.GET)
    public ApiResponseResult<Department> getDepartmentByCode(
            @RequestParam("code")String code);

    /**
     * 获取部门信息
     * @param id
     * @return
     */
    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    public ApiResponseResult<DepartmentVo> getDepartment(@PathVariable("id")String id);

    /**
     * 根据部门id查询主管的用户id
     * @param departmentId
     * @return
     */
    @RequestMapping(value = "/getManagerUserId", method = RequestMethod.GET)
    public ApiResponseResult<String> getManagerUserIdByDepartmentId(
            @RequestParam("departmentId") String departmentId);

    /**
     * 根据用户id查询主管的用户id
     * @param userId
     * @return
     */
    @RequestMapping(value = "/getManagerUserIdByUserId", method = RequestMethod.GET)
    public ApiResponseResult<String> getManagerUserIdByUserId(
            @RequestParam("userId") String userId);

    /**
     * 根据部门id批量查询DepartmentVo
     * @param ids
     * @return
     */
    @RequestMapping(value = "/listByIds", method = RequestMethod.POST)
    public ApiResponseResult<List<DepartmentVo>> listDepartmentsByIds(@RequestBody List<String> ids);
}
