package com.renrelin.msf.commons.model.filter;

/**
 * [描述]: 过滤条件表达式.
 * @see Filter
 */
public enum Operation {
    /**
     * [描述]: 等于.
     */
    Eq,

    /**
     * [描述]: 不等于.
     */
    NotEq,

    /**
     * [描述]: 以...开始.
     */
    StartsWith,

    /**
     * [描述]: 以...结束.
     */
    EndsWith,

    /**
     * [描述]: 包含.
     */
    Contains,

    /**
     * [描述]: 不包含.
     */
    NotContains,

    /**
     * [描述]: 小于.
     */
    LessThan,

    /**
     * [描述]: 大于.
     */
    GreaterThan,
    
    /**
     * [描述]: 小于等于.
     */
    LessThanEq,

    /**
     * [描述]: 大于等于.
     */
    GreaterThanEq,
    
    /**
     * [描述]: 在list列表中.
     */
    InList,
    
    /**
     * [描述]: 不在list列表中.
     */
    NotInList,
    
    /**
     * [描述]: IS NULL.
     */
    IsNull, 
    
    /**
     * [描述]: IS NOT NULL.
     */
    IsNotNull;
}
