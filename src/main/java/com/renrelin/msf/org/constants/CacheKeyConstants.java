/*
 * Holds the cache key string for the complete organization list.
 */
package com.renrelin.msf.org.constants;

/**
 * 公共的缓存key常量
 */
public class CacheKeyConstants {
    public static final String ALL_ORG = "org:all";

    private CacheKeyConstants() {
    }
}
