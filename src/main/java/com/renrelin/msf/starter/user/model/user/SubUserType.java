/*
 * Maps each sub-user level to its integer code, from 0 for the top main user to 3 for a plain
 * sub-user.
 */
package com.renrelin.msf.starter.user.model.user;

/**
 * 子用户类型
 */
public enum SubUserType {
	 // 子用户类型：0-顶级主用户，1-公司主用户，2-部门主用户，3-子用户

	TOP_MAIN_USER(0), COMPANY_MAIN_USER(1), DEPARTMENT_MAIN_USER(2), SUB_USER(3);

	private Integer value;

	private SubUserType(Integer value) {
		this.value = value;
	}

	public Integer getValue() {
		return value;
	}
}
