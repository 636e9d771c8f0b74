/*
 * Declares a Feign client that resolves employees and, for the most part, lists of user ids from
 * the org service's organisation structure. Each method sends its filters as query parameters, so
 * each combination of role, role category, department, company, duty, org and tenant maps onto its
 * own server endpoint, and the server does the matching. getEmployeeVoByUserId and
 * getUserIdByEmployeeId convert between user and employee ids in both directions. Every List
 * result carries user ids as Long, never employee records. Only getEmployee, getEmployeeVoByUserId
 * and getEmployeeByDepartmentIdAndCodeName return employee data, each as a single record.
 */
package com.renrelin.msf.org.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.org.model.employee.Employee;
import com.renrelin.msf.core.model.employee.EmployeeVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every mapping is prefixed with /api/employee.
 */
@FeignClient(contextId = "OrgEmployeeClient", value = "${feign.org:renrelin-msf-org}", path = "/api/employee")
public interface EmployeeClient {

    /**
     * 获取employee
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    ApiResponseResult<EmployeeVo> getEmployee(@PathVariable("id") Long id);

    /**
     * 通过部门获取该部门下的用户ID
     * @param departmentId
     * @return
     */
    @GetMapping("/getUserIdsByDepartmentId")
    ApiResponseResult<List<Long>> getUserIdsByDepartmentId(@RequestParam("departmentId") Long departmentId);

    /**
     * Finds the user ids of a department chosen by its code rather than its id, scoped to one
     * organisation through the org parameter. Together with the tenant variant below, it lets a
     * caller choose whether the code is resolved within an organisation or within a whole tenant.
     */
    @GetMapping("/getUserIdsByDepartmentCode")
    ApiResponseResult<List<Long>> getUserIdsByDepartmentCode(@RequestParam("codeName") String codeName,
                                                             @RequestParam("org") Long org);

    /**
     * Same lookup as the method above, but the department code is resolved within the tenant given
     * by tenantId instead of an org id. A caller that holds only a tenant id can use this one
     * without first finding the organisation.
     */
    @GetMapping("/getUserIdsByDepartmentCodeInTenant")
    ApiResponseResult<List<Long>> getUserIdsByDepartmentCodeInTenant(@RequestParam("codeName") String codeName,
                                                                     @RequestParam("tenantId") Long tenantId);
    /**
     * 通过角色ID和部门id获取用户ID列表
     * @param roleId
     * @param departmentId
     * @return
     */
    @GetMapping("/getUserIdsByRoleIdDepartmentId")
    ApiResponseResult<List<Long>> getUserIdsByRoleIdDepartmentId(@RequestParam("roleId") Long roleId, @RequestParam("departmentId")Long departmentId);


    /**根据公司id获取用
     * 户id
     * @param roleId
     * @param companyId
     * @return
     */
    @GetMapping("/getUserIdsByRoleIdCompanyId")
    ApiResponseResult<List<Long>> getUserIdsByRoleIdCompanyId(@RequestParam("roleId") Long roleId, @RequestParam("companyId")Long companyId);

    /**
     * 通过角色编码和部门id获取用户ID列表
     * @param roleCode
     * @param departmentId
     * @return
     */
    @GetMapping("/getUserIdsByRoleCodeDepartmentId")
    ApiResponseResult<List<Long>> getUserIdsByRoleCodeDepartmentId(@RequestParam("roleCode") String roleCode,
                                                                   @RequestParam("departmentId")Long departmentId);

    /**
     * 通过角色编码和公司id获取用户ID列表
     * @param roleCode
     * @param companyId
     * @return
     */
    @GetMapping("/getUserIdsByRoleCodeCompanyId")
    ApiResponseResult<List<Long>> getUserIdsByRoleCodeCompanyId(@RequestParam("roleCode") String roleCode,
                                                                @RequestParam("companyId")Long companyId);

    /**
     * 通过角色分类编码和部门id获取用户ID列表
     * @param roleCategoryCode
     * @param departmentId
     * @return
     */
    @GetMapping("/getUserIdsByRoleCategoryCodeDepartmentId")
    ApiResponseResult<List<Long>> getUserIdsByRoleCategoryCodeDepartmentId(@RequestParam("roleCategoryCode") String roleCategoryCode,
                                                                           @RequestParam("departmentId") Long departmentId);

    /**
     * 通过角色分类编码和公司id获取用户ID列表
     * @param roleCategoryCode
     * @param companyId
     * @return
     */
    @GetMapping("/getUserIdsByRoleCategoryCodeCompanyId")
    ApiResponseResult<List<Long>> getUserIdsByRoleCategoryCodeCompanyId(@RequestParam("roleCategoryCode") String roleCategoryCode,
                                                                        @RequestParam("companyId") Long companyId);

    /**
     * 通过角色标识和部门标识
     * @param roleCode
     * @param departmentCode
     * @return
     */
    @GetMapping("/getUserIdsByCode")
    ApiResponseResult<List<Long>> getUserIdsByCode(@RequestParam("roleCode")String roleCode,
                                                   @RequestParam("departmentCode") String departmentCode,
                                                   @RequestParam("org") Long org);

    /**
     * Tenant-scoped twin of getUserIdsByCode: it takes the same roleCode and departmentCode but
     * narrows by tenantId instead of org. Each of the two has its own endpoint path, so changing
     * the parameters of one does not change the other.
     */
    @GetMapping("/getUserIdsByCodeInTenant")
    ApiResponseResult<List<Long>> getUserIdsByCodeInTenant(@RequestParam("roleCode")String roleCode,
                                                           @RequestParam("departmentCode") String departmentCode,
                                                           @RequestParam("tenantId") Long tenantId);

    /**
     * 根据user id获取员工
     * @param userId
     * @return
     */
    @GetMapping("/getEmployeeVoByUserId")
    ApiResponseResult<EmployeeVo> getEmployeeVoByUserId(@RequestParam("userId") Long userId);

    /**
     * 根据员工id获取用户id
     * @param employeeId
     * @return
     */
    @GetMapping("/getUserIdByEmployeeId")
    ApiResponseResult<Long> getUserIdByEmployeeId(@RequestParam("employeeId") Long employeeId);

    /**
     * 部门id+角色分类编码
     * @param departmentId
     * @param codeName
     * @return
     */
    @GetMapping("/getEmployeeByDepartmentIdAndCodeName")
    ApiResponseResult<Employee> getEmployeeByDepartmentIdAndCodeName(@RequestParam("departmentId") Long departmentId,
                                                                     @RequestParam("codeName")String codeName);

    /**
     * Uses POST but sends nothing in the body; companyId and dutyId both go as query parameters.
     * dutyId is marked required = false, so callers may pass null for it. The next two methods
     * also make their scoping ids optional. getUserIdsByRoleCategoryCode sends its
     * roleCategoryCodes argument under the singular name roleCategoryCode, while
     * getUserIdsByCompanyWithRoleCategoryCodes passes an array, so one call can carry several
     * codes.
     */
    @PostMapping("/getUserIdByCompanyDutyId")
    ApiResponseResult<List<Long>> getUserIdByCompanyDutyId(@RequestParam("companyId") Long companyId,
                                                           @RequestParam(value = "dutyId",required = false) Long dutyId);

    /**
     * 获取指定角色集合的用户（暂时只支持按照部门或公司层面）
     * @param roleCategoryCodes 角色集合编码
     * @param departmentId 部门
     * @param companyId 公司
     * @return List<Long>
     */
    @GetMapping("/getUserIdsByRoleCategoryCode")
    ApiResponseResult<List<Long>> getUserIdsByRoleCategoryCode(@RequestParam("roleCategoryCode") String roleCategoryCodes,
                                                               @RequestParam(value = "departmentId",required = false) Long departmentId,
                                                               @RequestParam(value = "companyId",required = false)Long companyId);

    /**
     * 根据公司id查询该公司指定角色的用户
     * @param companyId 公司ID
     * @param companyType 单位类型
     * @param roleCategoryCodes 角色编码集合
     * @return List<Long>
     */
    @GetMapping("/getUserIdsByCompanyWithRoleCategoryCodes")
    ApiResponseResult<List<Long>> getUserIdsByCompanyWithRoleCategoryCodes(@RequestParam("companyId") Long companyId,
                                                                           @RequestParam(value = "companyType" ,required = true) String companyType,
                                                               @RequestParam(value = "roleCategoryCodes")String[] roleCategoryCodes);

}
