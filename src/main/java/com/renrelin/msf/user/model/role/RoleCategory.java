/*
 * Carries a role category's name and code, both marked required in the API documentation;
 * everything else the entity holds comes from BusinessEntityWithOrganization.
 */
package com.renrelin.msf.user.model.role;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 角色分类, as the user service sends and takes it (/api/roleCategory).
 */
@ApiModel(description = "角色分类")
public class RoleCategory extends BusinessEntityWithOrganization {

    /**
     * Fixed so that serialized forms stay readable across compatible changes to the class.
     */
    private static final long serialVersionUID = -7380566260317284125L;

    @ApiModelProperty(value = "角色分类名称", required = true)
    private String name;

    @ApiModelProperty(value = "角色分类编码", required = true)
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
