package com.renrelin.msf.core.model.employee;

/**
 * 员工
 */
public class Employee {
}
