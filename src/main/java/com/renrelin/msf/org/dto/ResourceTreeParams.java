/*
 * Maps each tree showType string to the department type codes it may display; contains checks that
 * a string names a constant, and isShow checks both the string and a type code.
 */
package com.renrelin.msf.org.dto;

import com.renrelin.msf.org.model.department.DepartmentType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 资源树参数显示类型
 *
 */
public enum ResourceTreeParams {

    COMPANY("company", DepartmentType.companyValues()),//公司
    DEPARTMENT("department", DepartmentType.departmentValues()),//部门

    COMMUNITY("community"),//小区
    ZONE("zone"),//区
    BUILDING("building"),//栋
    BUILDINGUNIT("buildingUnit"),//单元
    HOUSE("house"),//房
    CUSTOMER("customer");

    private String value;
    /**
     * Left empty by the one-argument constructor, so isShow always returns false for every
     * constant except COMPANY and DEPARTMENT.
     */
    private List<Integer> showTypeList = new ArrayList<>();

    private ResourceTreeParams(String value) {
        this.value = value;
    }

    private ResourceTreeParams(String value, List<Integer> showTypeList) {
        this.value = value;
        this.showTypeList = showTypeList;
    }

    public String getValue() {
        return value;
    }

    public List<Integer> getShowTypeList() {
        return showTypeList;
    }

    /**
     * StringUtils.equals is null-safe and no constant's value is null, so a null argument yields
     * false.
     */
    public static boolean contains(String value) {
        boolean flag = false;
        for (ResourceTreeParams r : ResourceTreeParams.values()) {
            if (StringUtils.equals(r.value, value)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 判断是否能展示
     */
    public static boolean isShow(String showType, Integer type) {
        if (StringUtils.isEmpty(showType)) {
            return false;
        }
        for (ResourceTreeParams r : ResourceTreeParams.values()) {
            // Example: isShow("company", t) is true only when t is in
            // DepartmentType.companyValues().
            if (StringUtils.equals(r.value, showType) && r.showTypeList.contains(type)) {
                return true;
            }
        }
        return false;
    }
}
