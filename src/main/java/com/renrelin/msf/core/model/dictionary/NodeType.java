/*
 * Stored integer codes for dictionary nodes: CATEGORY is 0 and VALUE is 1.
 */
package com.renrelin.msf.core.model.dictionary;

/**
 * 字典节点类型: 0 为分类、1 为值
 */
public enum NodeType {
    CATEGORY(0),  // 分类
    VALUE(1);  // 值

    private final Integer value;

    NodeType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
