/*
 * Lists the kinds of organisational unit, each with a display name, an integer code and an
 * optional business type, and offers static lookups between them. Each lookup scans values() in
 * order and returns null for null, empty or unmatched input.
 */
package com.renrelin.msf.org.model.department;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public enum DepartmentType {
    HEAD_OFFICE("总公司", 0, BusinessType.Company.getValue()),
    AREA_OFFICE("区域公司", 1, BusinessType.Company.getValue()),
    BRANCH_OFFICE("分公司", 2, BusinessType.Company.getValue()),
    PROJECT_OFFICE("项目公司", 3, BusinessType.Company.getValue()),
    DEPARTMENT("部门", 4, null),
    ;

    private String name;
    private Integer value;
    private String businessType;

    DepartmentType(String name, Integer value, String businessType) {
        this.name = name;
        this.value = value;
        this.businessType = businessType;
    }

    /**
     * Matches on the integer code, so getName(2) yields BRANCH_OFFICE's display name, and any code
     * outside 0 to 4 gives null.
     */
    public static String getName(Integer value) {
        if (value == null) {
            return null;
        }
        for (DepartmentType d : DepartmentType.values()) {
            if (value.equals(d.value)) {
                return d.name;
            }
        }
        return null;
    }

    /**
     * Needs an exact, case-sensitive match on the display name rather than the constant name, so
     * getValue("BRANCH_OFFICE") returns null.
     */
    public static Integer getValue(String name) {
    	if(StringUtils.isEmpty(name)) {
    		return null;
    	}
        for (DepartmentType d : DepartmentType.values()) {
            if (name.equals(d.name)) {
                return d.value;
            }
        }
        return null;
    }
    
    /**
     * Returns null for unknown codes and also for DEPARTMENT (code 4), whose business type is
     * null, so the result alone cannot tell the two apart.
     */
    public static String getBusinessType(Integer value) {
        if (value == null) {
            return null;
        }
        for (DepartmentType d : DepartmentType.values()) {
            if (value.equals(d.value)) {
                return d.businessType;
            }
        }
        return null;
    }

    /**
     * Gives codes 0 to 3, the same list communityValues returns, while departmentValues adds 4;
     * each call builds a new fixed-size list.
     */
    public static List<Integer> companyValues() {
        return Arrays.asList(HEAD_OFFICE.value, AREA_OFFICE.value, BRANCH_OFFICE.value, PROJECT_OFFICE.value);
    }

    public static List<Integer> departmentValues() {
        return Arrays.asList(HEAD_OFFICE.value, AREA_OFFICE.value, BRANCH_OFFICE.value, PROJECT_OFFICE.value, DEPARTMENT.value);
    }

    public static List<Integer> communityValues() {
        return Arrays.asList(HEAD_OFFICE.value, AREA_OFFICE.value, BRANCH_OFFICE.value, PROJECT_OFFICE.value);
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }

	public String getBusinessType() {
		return businessType;
	}
    
}
