package com.renrelin.msf.org.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.org.model.duty.DepartmentDuty;
import com.renrelin.msf.org.vo.duty.DepartmentDutyVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 公司部门下的职责
 */
@FeignClient(contextId = "DepartmentDutyClient", value = "${feign.org:renrelin-msf-org}", path = "/api/departmentDuty")
public interface DepartmentDutyClient {

    /**
     * 获取公司部门职务
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    ApiResponseResult<DepartmentDutyVo> getDepartmentDuty(@PathVariable("id") Long id);

    /**
     * 获取默认职务
     * @param dutyIds
     * @return
     */
    @PostMapping("/getDefaultOrFirst")
    ApiResponseResult<DepartmentDutyVo> getDefaultOrFirst(@RequestBody List<Long> dutyIds);

    /**
     * 获取默认职务员工信息
     * @param dutyId
     * @param employeeId
     * @return
     */
    @GetMapping("/findDefaultDutyEmployee")
    ApiResponseResult<DepartmentDuty> findDefaultDutyEmployee(@RequestParam("dutyId") Long dutyId, @RequestParam("employeeId") Long employeeId);

    /**
     * 获取部门下职务
     * @param dutyIds
     * @return
     */
    @GetMapping("/findByDutyIds")
    ApiResponseResult<List<DepartmentDuty>> findByDutyId(@RequestParam("dutyIds") List<Long> dutyIds);

}
