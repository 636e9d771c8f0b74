/*
 * Extends MenuItemVo into a tree node with its own typed children list, which starts empty, and an
 * isParent flag that starts false; nothing here keeps the flag in step with the list.
 */
package com.renrelin.msf.core.model.menu;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class MeunZtreeNodeVo extends MenuItemVo
{
    private static final long serialVersionUID = -2327022174056292702L;

    @ApiModelProperty("子节点列表")
    private List<MeunZtreeNodeVo> children = new ArrayList<>();
    @ApiModelProperty("是否为父节点")
    private Boolean isParent =false;

    public Boolean getIsParent() {
        return isParent;
    }

    public void setIsParent(Boolean parent) {
        isParent = parent;
    }

    public List<MeunZtreeNodeVo> getChildren() {
        return children;
    }

    public void setChildren(List<MeunZtreeNodeVo> children) {
        this.children = children;
    }

}
