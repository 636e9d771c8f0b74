/*
 * Holds only the key, of type K, marked with the JPA @Id so persistence maps it as the primary
 * key, and K must be Serializable because the entity is.
 */
package com.renrelin.msf.commons.model.base;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * [描述]: 实体基类, 只有主键.
 *
 * @param <K> 主键类型, 本程序中为String
 */
public class EntityImpl<K extends Serializable> implements Serializable {

    private static final long serialVersionUID = -5427025318446730361L;

    @Id
    @ApiModelProperty(value = "主键")
    private K id;

    public K getId() {
        return id;
    }

    public void setId(K id) {
        this.id = id;
    }
}
