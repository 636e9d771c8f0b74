/*
 * Persistent entity that links one department to one duty, optionally with an employee. It maps to
 * the platform_departmentduty table, and its field names are used as column names unchanged. It
 * extends BusinessEntityWithCompany and adds only plain fields with getters and setters, so reads
 * and writes go straight to the fields. Rows carry a logical-delete flag, so tk.mybatis delete
 * calls mark a row instead of removing it, and its generated selects skip marked rows.
 */
package com.renrelin.msf.org.model.duty;

import com.renrelin.msf.commons.model.base.BusinessEntityWithCompany;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 部门岗位=部门+岗位
 */
@ApiModel(description = "员工部门岗位")
@Table(name = "platform_departmentduty")
@NameStyle(Style.normal)
public class DepartmentDuty extends BusinessEntityWithCompany {

    private static final long serialVersionUID = 8544021133530333236L;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * Bean Validation rejects a null department only where the entity is validated; the setter
     * itself accepts null.
     */
    @NotNull
    @ApiModelProperty(value = "部门ID", required = true)
    private Long departmentId;

    @NotNull
    @ApiModelProperty(value = "岗位ID", required = true)
    private Long dutyId;

    @ApiModelProperty(value = "员工ID")
    private Long employeeId;

    @ApiModelProperty(value = "代码号")
    private String code;

    /**
     * Starts false on new instances; the setter does no checking, so a caller can replace that
     * default with null.
     */
    @ApiModelProperty(value = "默认岗位")
    private Boolean defaultDuty = false;

    /**
     * 逻辑删除标志
     */
    @LogicDelete
    @ApiModelProperty(value = "是否已删除")
    private Boolean deleted = false;

    /**
     * New instances start at 1; the value is kept as given, with no range check.
     */
    @ApiModelProperty(value = "排序号", example = "0")
    private Integer sortNo = 1;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getDutyId() {
        return dutyId;
    }

    public void setDutyId(Long dutyId) {
        this.dutyId = dutyId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Boolean getDefaultDuty() {
        return defaultDuty;
    }

    public void setDefaultDuty(Boolean defaultDuty) {
        this.defaultDuty = defaultDuty;
    }
}
