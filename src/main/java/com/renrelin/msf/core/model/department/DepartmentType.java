/*
 * Lists the organization levels, each pairing a Chinese display name with the integer stored in
 * Department.departmentType, and converts between the two by a linear scan over values().
 * companyValues and communityValues return the same five codes, every level except DEPARTMENT,
 * while departmentValues returns all six.
 */
package com.renrelin.msf.core.model.department;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public enum DepartmentType {
    HEAD_OFFICE("总公司", 0),
    AREA_OFFICE("区域公司", 1),
    BRANCH_OFFICE("分公司", 2),
    PROJECT_OFFICE("项目公司", 3),
    DEPARTMENT("部门", 4),
    MANAGEMENT_OFFICE("项目管理处", 5);

    DepartmentType(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    private String name;
    private Integer value;

    /**
     * Returns null both for null input and for an unknown code, so 2 gives 分公司 while 9 gives null.
     */
    public static String getName(Integer value) {
        if (value == null) {
            return null;
        }
        for (DepartmentType d : DepartmentType.values()) {
            // equals compares the boxed Integers by value, which == would not reliably do.
            if (value.equals(d.value)) {
                return d.name;
            }
        }
        return null;
    }

    /**
     * Needs an exact match of the display name, so 项目公司 gives 3, while an empty or unknown name
     * gives null.
     */
    public static Integer getValue(String name) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        for (DepartmentType d : DepartmentType.values()) {
            if (name.equals(d.name)) {
                return d.value;
            }
        }
        return null;
    }

    //公司类型
    public static List<Integer> companyValues() {
        // Arrays.asList builds a new fixed-size list on each call, so add or remove throws, and
        // set changes only that copy.
        return Arrays.asList(HEAD_OFFICE.value, AREA_OFFICE.value, BRANCH_OFFICE.value, PROJECT_OFFICE.value, MANAGEMENT_OFFICE.value);
    }

    //部门类型
    public static List<Integer> departmentValues() {
        return Arrays.asList(HEAD_OFFICE.value, AREA_OFFICE.value, BRANCH_OFFICE.value, PROJECT_OFFICE.value, DEPARTMENT.value, MANAGEMENT_OFFICE.value);
    }

    //小区管理公司单位类型
    public static List<Integer> communityValues() {
        return Arrays.asList(HEAD_OFFICE.value, AREA_OFFICE.value, BRANCH_OFFICE.value, PROJECT_OFFICE.value, MANAGEMENT_OFFICE.value);
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }
}
