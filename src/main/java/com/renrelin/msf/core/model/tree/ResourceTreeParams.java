/*
 * Lists the node kinds a resource tree can show, each with its request string and, for company and
 * department, the department type codes that belong to that level. contains checks whether a
 * string names any kind; isShow checks whether a type code belongs to the named kind.
 */
package com.renrelin.msf.core.model.tree;

import com.renrelin.msf.core.model.department.DepartmentType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 资源树枚举类
 */
public enum ResourceTreeParams {

    COMPANY("company", DepartmentType.companyValues()),
    DEPARTMENT("department", DepartmentType.departmentValues()),
    COMMUNITY("community"),
    ZONE("zone"),
    BUILDING("building"),
    BUILDINGUNIT("buildingUnit"),
    HOUSE("house"),
    CUSTOMER("customer");

    private String value;
    /**
     * Starts empty, so for the six kinds built with only a string isShow is always false.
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
     * Matching is exact and case-sensitive; null never matches, since every constant has a
     * non-null value.
     */
    public static boolean contains(String value) {
        for (ResourceTreeParams resourceTreeParams : ResourceTreeParams.values()) {
            if (StringUtils.equals(resourceTreeParams.value, value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShow(String showType, Integer type){
        if (StringUtils.isEmpty(showType)){
            return false;
        }
        for (ResourceTreeParams resourceTreeParams : ResourceTreeParams.values()) {
            if (StringUtils.equals(resourceTreeParams.value, showType)) {
                if (resourceTreeParams.showTypeList.contains(type)){
                    return true;
                }
            }
        }
        return false;
    }
}
