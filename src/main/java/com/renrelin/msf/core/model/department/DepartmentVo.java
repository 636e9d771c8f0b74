package com.renrelin.msf.core.model.department;

/**
 * 部门VO
 */
public class DepartmentVo {
}
