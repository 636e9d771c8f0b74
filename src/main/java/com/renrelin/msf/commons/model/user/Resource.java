package com.renrelin.msf.commons.model.user;

import java.io.Serializable;

/**
 * [描述]: 用户或组织可访问的资源, entityId is the id of the resource entity (e.g. a menu item).
 */
public class Resource implements Serializable {

    private static final long serialVersionUID = 1748297753650296129L;

    private String entityId;

    public Resource() {
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
