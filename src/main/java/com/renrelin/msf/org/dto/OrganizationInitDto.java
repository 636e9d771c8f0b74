package com.renrelin.msf.org.dto;

/**
 * 初始化组织
 */
public class OrganizationInitDto {
}
