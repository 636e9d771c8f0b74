package com.renrelin.msf.core.vo;

/**
 * 临时租户完整字段VO
 */
public class TenantFullVo {
}
