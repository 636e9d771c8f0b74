/*
 * Department business types, each with the string value stored for it; Company, value "company",
 * is the only one.
 */
package com.renrelin.msf.org.model.department;

/**
 * 部门业务类型 (数据字典DEPARTMENT_BUSINESSTYPE)
 */
public enum BusinessType {
    Company("company");  // 公司

    private final String value;

    BusinessType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
