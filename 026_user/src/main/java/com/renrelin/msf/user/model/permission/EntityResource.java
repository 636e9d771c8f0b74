package com.renrelin.msf.user.model.permission;

import com.renrelin.msf.commons.model.base.EntityImpl;

/**
 * 资源: an entity (entityName, entityId) that privileges refer to.
 */
public class EntityResource extends EntityImpl<String> {

    private String clazz;
    private String entityName;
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
