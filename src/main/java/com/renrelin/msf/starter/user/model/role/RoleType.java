/*
 * Role groups stored by their value strings, each paired with a Chinese display name, plus static
 * helpers listing the groups each administrator level covers.
 */
package com.renrelin.msf.starter.user.model.role;

import java.util.Arrays;
import java.util.List;

/**
 * 角色类型(租户管理员、系统管理员)
 */
public enum RoleType {

	ADMINISTRATOR("租户管理员","Administrator"),
	SUPERADMINISTRATOR("超级管理员","SuperAdministrator"),
	SYSTEMADMINISTRATOR("系统管理员","SystemAdministrator"),
	External("外部用户","External"),
	INTERNAL("内部用户","Internal");
	private String name;
	private String value;

	RoleType(String name, String value){
		this.name = name;
		this.value = value;
	}


	/**
	 * Reverse lookup by a linear scan of all constants with a case-sensitive match: "Internal"
	 * gives 内部用户, while "internal" or null gives null.
	 */
	public static String getName(String value) {
		if (value == null) {
			return null;
		}
		for (RoleType d : RoleType.values()) {
			if (value.equals(d.value)) {
				return d.name;
			}
		}
		return null;
	}

	public String getName() {
		return this.name;
	}

	public String getValue() {
		return this.value;
	}

	//租户管理员权限
	public static List<RoleType> administrators(){
		// All five constants in declaration order; Arrays.asList gives a fixed-size list, so add
		// or remove throw UnsupportedOperationException.
		return Arrays.asList(RoleType.ADMINISTRATOR,
				RoleType.SUPERADMINISTRATOR,
				RoleType.SYSTEMADMINISTRATOR,
				RoleType.External,
				RoleType.INTERNAL);
	}


	//超级管理员权限
	public static List<RoleType> superAdministrators(){
		// Same as administrators() without ADMINISTRATOR.
		return Arrays.asList(RoleType.SUPERADMINISTRATOR,
				RoleType.SYSTEMADMINISTRATOR,
				RoleType.External,
				RoleType.INTERNAL);
	}


	//系统管理员权限
	public static List<RoleType> systemAdministrators(){
		// Returns the same four types, in the same order, as superAdministrators().
		return Arrays.asList(RoleType.SUPERADMINISTRATOR,
				RoleType.SYSTEMADMINISTRATOR,
				RoleType.External,
				RoleType.INTERNAL);
	}
}
