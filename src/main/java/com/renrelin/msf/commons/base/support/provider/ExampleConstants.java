/*
 * Holds the ASC and DESC sort keywords as shared string constants; the private constructor
 * prevents instances.
 */
package com.renrelin.msf.commons.base.support.provider;

/**
 * Example 的常量对象
 *
 */
public class ExampleConstants {

    private ExampleConstants() {
    }

    /**
     * SQL使用的常量
     */
    public static final String ORDER_BY_ASC = "ASC";
    public static final String ORDER_BY_DESC = "DESC";
}
