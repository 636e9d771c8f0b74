package com.renrelin.msf.core.vo;

/**
 * 租户审批VO的公共部分
 */
public class TenantApprovalBaseVo {
}
