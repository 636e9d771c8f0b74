package com.renrelin.msf.core.model.tenant;

/**
 * 临时租户: a tenant waiting for approval (TenantApproval.tenantTempId).
 */
public class TenantTemp {
}
