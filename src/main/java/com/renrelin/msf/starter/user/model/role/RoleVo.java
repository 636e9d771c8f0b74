/*
 * Extends Role with two display names, so one object carries a role together with the names of its
 * type and its category.
 */
package com.renrelin.msf.starter.user.model.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 角色视图: the role with its type name and its category name.
 */
@ApiModel(description = "角色")
public class RoleVo extends Role {

    private static final long serialVersionUID = 7710153592251546618L;

    /**
     * Plain fields without mapping annotations; nothing here fills them.
     */
    @ApiModelProperty(value = "角色组名称")
    private String typeName;

    @ApiModelProperty(value = "角色分类名称")
    private String roleCategoryName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRoleCategoryName() {
        return roleCategoryName;
    }

    public void setRoleCategoryName(String roleCategoryName) {
        this.roleCategoryName = roleCategoryName;
    }
}
