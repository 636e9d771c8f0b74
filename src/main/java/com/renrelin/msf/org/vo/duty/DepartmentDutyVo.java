package com.renrelin.msf.org.vo.duty;

/**
 * 部门职务VO
 */
public class DepartmentDutyVo {
}
