package com.renrelin.msf.core.vo;

import com.renrelin.msf.core.model.tenant.TenantTemp;

/**
 * 临时租户完整字段VO
 */
public class TenantFullVo extends TenantTemp {
}
