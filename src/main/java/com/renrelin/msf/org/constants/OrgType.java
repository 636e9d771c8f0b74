/*
 * Integer codes for organization kinds: 0 for public, 1 for managed.
 */
package com.renrelin.msf.org.constants;

/**
 * 组织的类型
 */
public class OrgType {
    private OrgType(){}
    public static final Integer PUBLIC = 0;   //公有的组织
    public static final Integer MANAGE = 1;   //收管的组织
}
