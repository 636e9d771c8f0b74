/*
 * Defines the three export sheets, each with a display name, a string key and its default column
 * headers. A key is resolved with getExportType or getName, and the static getHeaders then picks
 * the columns, swapping in a two-column set for two of the sheets when structure is 1.
 */
package com.renrelin.msf.starter.user.model.user;

/**
 * 导出数据类型
 */
public enum ExportType {
	// @formatter:off
	USER_ROLE("人员角色表", "userRole", new String[]{"姓名", "登录名", "角色", "角色类型"}),
    ROLE_PRIVILEGE("角色权限表", "rolePrivilege", new String[]{"角色", "角色类型", "权限名称"}),
    USER_PRIVILEGE("人员权限表", "userPrivilege", new String[]{"姓名", "登录名", "权限名称"});
	private String name;
	private String value;
	private String[] headers;
	
	// @formatter:on

	public static String getName(String value) {
		if (value == null) {
			return null;
		}
		for (ExportType e : ExportType.values()) {
			if (value.equals(e.value)) {
				return e.name;
			}
		}
		return null;
	}

	/**
	 * Unlike getName, a null key needs no guard here: equals(null) is false for every constant, so
	 * the result is null.
	 */
	public static ExportType getExportType(String value) {
		for (ExportType e : ExportType.values()) {
			if (e.value.equals(value)) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * structure and exportType must not be null, since structure is unboxed for the comparison and
	 * exportType is switched on; ROLE_PRIVILEGE always keeps its three default headers.
	 */
	public static String[] getHeaders(ExportType exportType, Integer structure) {
	    String[] headers = exportType.getHeaders();
	    switch (exportType) {
        case USER_ROLE: {
            if (structure == 1) {
                headers = new String[]{"姓名", "角色"};
            }
        } break;
        case USER_PRIVILEGE: {
            if (structure == 1) {
                headers = new String[]{"姓名", "权限名称"};
            }
        } break;
        default:
          break;
      }
	    return headers;
	}

	private ExportType(String name, String value, String[] headers) {
		this.name = name;
		this.value = value;
		this.headers = headers == null ? null : headers.clone();
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Returns a copy, so a caller editing the array cannot change the headers other exports see.
	 */
	public String[] getHeaders() {
		return headers == null ? null : headers.clone();
	}
}
