package com.renrelin.msf.starter.user.model.permission;

import com.renrelin.msf.commons.model.base.EntityImpl;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 权限: an operator on a resource (resourceType is the resource's class name).
 */
@Table(name = "platform_privilege")
@NameStyle(Style.normal)
public class Privilege extends EntityImpl<String> {

    private static final long serialVersionUID = -2048101785651860935L;

    private String resourceId;

    private String resourceType;

    /**
     * Defaults to Operator.Access's value, "access", the operator the default privileges are
     * looked up by.
     */
    private String operator = Operator.Access.getValue();

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
