package com.renrelin.msf.core.dto;

/**
 * 租户查询条件
 */
public class TenantQueryDto {
}
