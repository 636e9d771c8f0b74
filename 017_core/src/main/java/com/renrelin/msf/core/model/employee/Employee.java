package com.renrelin.msf.core.model.employee;

import com.renrelin.msf.commons.model.base.BusinessEntityWithCompany;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

import javax.persistence.Table;

/**
 * 员工
 */
@Table(name = "platform_employee")
@NameStyle(Style.normal)
public class Employee extends BusinessEntityWithCompany {
    // 姓名
    private String fullName;

    // 工号
    private String codeName;

    // 邮箱
    private String email;

    // 电话
    private String tel;

    // 手机
    private String mobileTel;

    // 用户ID
    private String userId;

    // 部门ID
    private String departmentId;

    // 职务ID
    private String dutyId;

    // 部门职务ID
    private String departmentDutyId;

    // 是否启用
    private Boolean enabled;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getDepartmentDutyId() {
        return departmentDutyId;
    }

    public void setDepartmentDutyId(String departmentDutyId) {
        this.departmentDutyId = departmentDutyId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
