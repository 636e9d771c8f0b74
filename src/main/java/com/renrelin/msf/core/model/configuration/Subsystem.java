/*
 * Lists the subsystems a configuration can belong to, each tied to the string it is stored under.
 * A static lookup maps an upper-cased form of that string back to it.
 */
package com.renrelin.msf.core.model.configuration;

/**
 * 子系统
 *
 */
public enum Subsystem {

    /**
     * 费用
     */
    FEE("fee"),

    /**
     * 运营
     */
    MAINTAIN("maintain"),

    /**
     * 客服
     */
    CUSTOMER("customer"),

    /**
     * 通信
     */
    COMMUNICATION("communication"),

    /**
     * 电商
     */
    PURCHASE("purchase"),

    /**
     * 社区
     */
    CLUB("club"),
    
    /**
     * eam
     */
    EAM("eam"),
    
    /**
     * patrol
     */
    PATROL("patrol"),
    
    /**
     * userpoint
     */
    USERPOINT("userpoint"),
    
    /**
     * contract
     */
    CONTRACT("contract"),
    
    /**
     * life
     */
    LIFE("life"),
    
    /**
     * third_service
     */
    THIRD_SERVICE("thirdService"),
    
    
    /**
     * 其他
     */
    OTHER("other");

    private String value;

    Subsystem(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * 按大写形式匹配子系统，返回其原始取值
     */
    public static String getValue(String value) {
        if (value == null) {
            return null;
        }
        // Each value is upper-cased before comparing, so the input must already be upper case. For
        // example, "THIRDSERVICE" returns "thirdService". Inputs such as "thirdService", "fee" or
        // the constant name "THIRD_SERVICE" find no match and return null.
        for (Subsystem b : Subsystem.values()) {
            if (value.equals(b.value.toUpperCase())) {
                return b.value;
            }
        }
        return null;
    }

}
