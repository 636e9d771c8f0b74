package com.renrelin.msf.core.model.employee;

/**
 * 员工VO
 */
public class EmployeeVo extends Employee {
    // 部门名称
    private String departmentName;

    // 职务名称
    private String dutyName;

    // 公司名称
    private String companyName;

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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
