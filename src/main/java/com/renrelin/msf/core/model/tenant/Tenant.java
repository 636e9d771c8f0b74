package com.renrelin.msf.core.model.tenant;

/**
 * 租户
 */
public class Tenant {
}
