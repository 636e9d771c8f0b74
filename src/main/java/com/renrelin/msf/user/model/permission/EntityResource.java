/*
 * Holds one resource record whose target is named by entityName and entityId, with an optional
 * clazz field; the id comes from EntityImpl<String>. Only the two target fields are constrained.
 */
package com.renrelin.msf.user.model.permission;

import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

/**
 * 资源: an entity (entityName is its class name, entityId its id) that privileges can refer to.
 */
@ApiModel(description = "资源")
public class EntityResource extends EntityImpl<String> {

    private static final long serialVersionUID = -2203659918404167125L;

    @ApiModelProperty(value = "资源类")
    private String clazz;

    @NotBlank
    @ApiModelProperty(value = "实体类型", required = true)
    private String entityName;

    @NotBlank
    @ApiModelProperty(value = "实体id", required = true)
    private String entityId;

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
