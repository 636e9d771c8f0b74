/*
 * Declares a Feign client that looks up employees and their user ids on the core service. Most
 * methods return a list of user ids, found by department id, department code, or role id or role
 * code. The role searches are scoped to either a department id or a company id, and
 * getUserIdsByCode takes a role code and a department code together. The other calls map between
 * identities: user id to EmployeeVo, employee id to user id, employee id to EmployeeVo, and
 * department id plus code name to an Employee.
 */
package com.renrelin.msf.core.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.core.model.employee.Employee;
import com.renrelin.msf.core.model.employee.EmployeeVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "EmployeeClient", value = "${feign.core:renrelin-msf-core}", path = "/api/employee")
public interface EmployeeClient {

    /**
     * 根据id获取员工信息
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ApiResponseResult<EmployeeVo> getEmployee(@PathVariable("id")String id);

    /**
     * 根据部门id获取该部门下全部员工的用户id
     * @param departmentId
     * @return
     */
    @RequestMapping(value = "/getUserIdsByDepartmentId", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIdsByDepartmentId(@RequestParam("departmentId") String departmentId);

    /**
     * 根据部门编号查询该部门下的所有的员工id
     *
     * @param codeName
     * @param org
     * @return
     */
    @RequestMapping(value = "/getUserIdsByDepartmentCode", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIdsByDepartmentCode(
            @RequestParam("codeName") String codeName, @RequestParam("org") String org);
    /**
     * 根据角色id查询有某一角色的员工id
     * @param roleId 角色id
     * @param departmentId 部门id
     * @return
     */
    @RequestMapping(value = "/getUserIdsByRoleIdDepartmentId", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIdsByRoleIdDepartmentId(
            @RequestParam("roleId") String roleId, @RequestParam("departmentId") String departmentId);

    /**
     * 根据角色id查询有某一角色的员工id
     * @param roleId 角色id
     * @param companyId 公司id
     * @return
     */
    @RequestMapping(value = "/getUserIdsByRoleIdCompanyId", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIdsByRoleIdCompanyId(
            @RequestParam("roleId") String roleId, @RequestParam("companyId") String companyId);

    /**
     * 根据角色编号查询有某一角色的员工id
     * @param roleCode 角色编号
     * @param departmentId 部门id
     * @return
     */
    @RequestMapping(value = "/getUserIdsByRoleCodeDepartmentId", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIdsByRoleCodeDepartmentId(
            @RequestParam("roleCode") String roleCode, @RequestParam("departmentId") String departmentId);

    /**
     * 根据角色编号查询有某一角色的员工id
     * @param roleCode 角色编号
     * @param companyId 公司id
     * @return
     */
    @RequestMapping(value = "/getUserIdsByRoleCodeCompanyId", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIdsByRoleCodeCompanyId(
            @RequestParam("roleCode") String roleCode, @RequestParam("companyId") String companyId);

    /**
     * 根据角色编号,部门编号,直属部门或全公司查询该部门员工id
     *
     * @param cCode    角色编号
     * @param dCode    部门编号
     * @param cdNames  直属部门或全公司
     * @return
     */
    @RequestMapping(value = "/getUserIdsByCode", method = RequestMethod.GET)
    ApiResponseResult<List<String>> getUserIdsByCode(
            @RequestParam("roleCode") String cCode, @RequestParam("departmentCode") String dCode, @RequestParam("org") String cdNames);

    /**
     * Looks up an employee from a user id, the reverse of getUserIdByEmployeeId below. It returns
     * the EmployeeVo view rather than the Employee entity that
     * getEmployeeByDepartmentIdAndCodeName returns.
     */
    @RequestMapping(value = "/getEmployeeVoByUserId", method = RequestMethod.GET)
    ApiResponseResult<EmployeeVo> getEmployeeVoByUserId(
            @RequestParam("userId") String userId);

    /**
     * 根据员工id查询用户id
     *
     * @param employeeId
     * @return
     */
    @RequestMapping(value = "/getUserIdByEmployeeId", method = RequestMethod.GET)
    ApiResponseResult<String> getUserIdByEmployeeId(
            @RequestParam("employeeId") String employeeId);



    /**
     * 根据部门id和编号查询员工
     * @param departmentId
     * @param codeName
     * @return
     */
    @RequestMapping(value = "/getEmployeeByDepartmentIdAndCodeName", method = RequestMethod.GET)
    ApiResponseResult<Employee> getEmployeeByDepartmentIdAndCodeName(
            @RequestParam("departmentId") String departmentId,
            @RequestParam("codeName") String codeName);
}
