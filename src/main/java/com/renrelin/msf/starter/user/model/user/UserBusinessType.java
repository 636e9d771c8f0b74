/*
 * Pairs each user business type with its display name and the string code, "0" to "5", by which it
 * is looked up.
 */
package com.renrelin.msf.starter.user.model.user;

/**
 * 用户业务类型(用户类型)
 */
public enum UserBusinessType {// 业务类型:0-普通用户，1-住户，2-企业，3-商家，4-维修工，5-员工
	DEFAULT("普通用户", "0"), CUSTOMER("住户", "1"), ENTERPRISE("企业", "2"), MERCHANT("商家", "3"), MAINTAINER("维修工",
			"4"), EMPLOYEE("员工", "5");

	private String name;
	private String value;

	/**
	 * Compares the code against each constant in declaration order; null or an unknown code such
	 * as "9" gives null rather than an exception.
	 */
	public static String getName(String value) {
		if (value == null) {
			return null;
		}
		for (UserBusinessType b : UserBusinessType.values()) {
			if (value.equals(b.value)) {
				return b.name;
			}
		}
		return null;
	}

	private UserBusinessType(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
