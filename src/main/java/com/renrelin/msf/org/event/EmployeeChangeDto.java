package com.renrelin.msf.org.event;

/**
 * 员工变更内容
 */
public class EmployeeChangeDto {
}
