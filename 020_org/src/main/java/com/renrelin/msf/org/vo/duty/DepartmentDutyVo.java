package com.renrelin.msf.org.vo.duty;

import com.renrelin.msf.org.model.duty.DepartmentDuty;

/**
 * 部门职务VO
 */
public class DepartmentDutyVo extends DepartmentDuty {
    // 部门名称
    private String departmentName;

    // 职务名称
    private String dutyName;

    // 员工姓名
    private String employeeName;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
