package com.renrelin.msf.user.model.role;

/**
 * 角色视图: the role with its type name and its category name.
 */
public class RoleVo extends Role {

    private String typeName;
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
