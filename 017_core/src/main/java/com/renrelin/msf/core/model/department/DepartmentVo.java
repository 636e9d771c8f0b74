package com.renrelin.msf.core.model.department;

/**
 * 部门VO
 */
public class DepartmentVo extends Department {
    // 上级部门名称
    private String parentName;

    // 负责人姓名
    private String managerName;

    // 城市名称
    private String cityName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
