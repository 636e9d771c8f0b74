package com.renrelin.msf.core.dto;

/**
 * 租户编码是否可用
 */
public class TenantAvailableDto {
}
