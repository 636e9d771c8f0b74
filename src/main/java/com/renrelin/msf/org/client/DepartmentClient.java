/*
 * Declares the remote interface for department data held by the org service. Spring Cloud
 * OpenFeign generates the implementation, so each method call becomes a blocking HTTP request
 * whose reply is decoded into an ApiResponseResult that callers unwrap. Arguments travel three
 * ways: as a path segment in getDepartment, as query parameters in most lookups, and as the
 * request body for id lists, the init DTO and the page model. listDepartments uses two of these at
 * once, with four filters in the query string and the PageModel in the body. The interface holds
 * no state, so calls need no set order.
 */
package com.renrelin.msf.org.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.org.dto.DepartmentInitDto;
import com.renrelin.msf.org.model.department.Department;
import com.renrelin.msf.core.model.department.DepartmentVo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * contextId gives this client its own bean name, so it can sit beside the other clients that
 * target the same service name. path puts /api/department in front of every mapping below. Some
 * query names differ from the Java argument names: findByDepartmentType sends domainType as the
 * parameter value, so a rename on the server side must match that name, not the Java one.
 */
@FeignClient(contextId = "OrgDepartmentClient", value = "${feign.org:renrelin-msf-org}", path = "/api/department")
public interface DepartmentClient {

    /**
     * Looks a department up by its code through GET /api/department/getByCode?code=..., and unlike
     * getDepartment it returns the Department model rather than DepartmentVo.
     */
    @GetMapping("/getByCode")
    ApiResponseResult<Department> getDepartmentByCode(@RequestParam("code") String code);

    /**
     * 获取department
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    ApiResponseResult<DepartmentVo> getDepartment(@PathVariable("id") Long id);

    /**
     * 查找部门负责人
     * @param departmentId
     * @return
     */
    @GetMapping("/getManagerUserId")
    ApiResponseResult<Long> getManagerUserIdByDepartmentId(@RequestParam("departmentId") Long departmentId);

    /**
     * 通过用户ID查找用户部门的负责人
     * @param userId
     * @return
     */
    @GetMapping("/getManagerUserIdByUserId")
    ApiResponseResult<Long> getManagerUserIdByUserId(@RequestParam("userId") Long userId);

    /**
     * 获取部门信息
     * @param ids
     * @return
     */
    @PostMapping("/listByIds")
    ApiResponseResult<List<DepartmentVo>> listDepartmentsByIds(@RequestBody List<Long> ids);

    /**
     * 获取总公司信息
     * @return
     */
    @GetMapping("/getHeadCompany")
    ApiResponseResult<Department> getHeadCompany();

    /**
     * 根据租户ID修改总公司名称
     * @param name
     * @param tenantId
     * @return
     */
    @GetMapping("/updateDepartmentName")
    ApiResponseResult<Integer> updateDepartmentName(@RequestParam("name") String name, @RequestParam("tenantId") Long tenantId);

    /**
     * 根据租户信息初始化客户默认部门角色菜单
     * @param initDto
     * @return
     */
    @PostMapping("/initInsert")
    ApiResponseResult<Boolean> initInsert(@RequestBody DepartmentInitDto initDto);

    /**
     * 查询公司下所有部门&本部门
     * @param companyId 公司ID
     * @return
     */
    @GetMapping("/findSubDepartmentsAndSelf")
    ApiResponseResult<List<Department>> findSubDepartmentsAndSelfByCompanyId(@RequestParam("companyId") Long companyId);

    /**
     * 根据部门类型查询部门
     * @param domainType 域类型
     * @param businessType 业务类型
     * @return
     */
    @PostMapping("/findByDepartmentType")
    ApiResponseResult<List<Map<String, Object>>> findByDepartmentType(@RequestParam("value")Integer domainType, @RequestParam("businessType") String businessType);

    /**
     * 根据id查询部门
     * @param id
     * @return
     */
    @PostMapping("/getByDepartmentId")
    ApiResponseResult<Department> getByDepartmentId(@RequestParam("id")Long id);

    /**
     * 分页查询部门列表
     * @param departmentId
     * @param name
     * @param departmentType
     * @param codeName
     * @param pageModel
     * @return
     */
    @PostMapping("/list")
    ApiResponseResult<PageDataModel<DepartmentVo>> listDepartments(@RequestParam("departmentId") Long departmentId,
                                                                   @RequestParam("name")String name,
                                                                   @RequestParam("departmentType") Integer departmentType,
                                                                   @RequestParam("codeName") String codeName,
                                                                   @RequestBody PageModel pageModel);

}
