package com.renrelin.msf.core.model.employee;

/**
 * 员工VO
 */
public class EmployeeVo {
}
