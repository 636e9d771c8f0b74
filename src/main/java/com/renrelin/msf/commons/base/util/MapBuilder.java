/*
 * Fluent builder that fills a map, an insertion-ordered LinkedHashMap by default, and can be told
 * to drop null values.
 */
package com.renrelin.msf.commons.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.Builder;

public class MapBuilder<K, V> implements Builder<Map<K, V>> {
    private Map<K, V> target;
    private boolean ignoreNullValue = false;

    public MapBuilder() {
        this(new LinkedHashMap<>());
    }

    /**
     * A non-null map is used in place, so build returns that same instance, and every put shows up
     * in the caller's map.
     */
    public MapBuilder(Map<K, V> from) {
        if (from != null) {
            this.target = from;
        } else {
            this.target = new LinkedHashMap<>();
        }
    }

    /**
     * Affects only puts made after this call; null entries added earlier stay.
     */
    public MapBuilder<K, V> ignoreNullValue() {
        this.ignoreNullValue = true;
        return this;
    }

    public MapBuilder<K, V> put(K key, V value) {
        if (value != null || !this.ignoreNullValue) {
            this.target.put(key, value);
        }
        return this;
    }

    public Map<K, V> build() {
        return this.target;
    }
}
