/*
 * Where a cached value lives. strOf maps a name to a constant ignoring case, e.g. "all" to ALL,
 * and returns null for unknown or null input.
 */
package com.renrelin.msf.commons.cache.multi.annotation;

public enum PosType {
    /**
     *缓存内容保存在
     * 本地
     */
    LOCAL,
    /**
     * 远端redis集群
     */
    REMOTE,

    /**
     * 本地和redis集成
     *
     */
    ALL;

    public static PosType strOf(String posType) {
        for (PosType value : PosType.values()) {
            if (value.name().equalsIgnoreCase(posType)) {
                return value;
            }
        }
        return null;
    }
}
