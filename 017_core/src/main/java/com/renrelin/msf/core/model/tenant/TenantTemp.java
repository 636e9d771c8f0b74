package com.renrelin.msf.core.model.tenant;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

import javax.persistence.Table;

/**
 * 临时租户: a tenant waiting for approval (TenantApproval.tenantTempId).
 */
@Table(name = "platform_tenant_temp")
@NameStyle(Style.normal)
public class TenantTemp extends Tenant {
}
