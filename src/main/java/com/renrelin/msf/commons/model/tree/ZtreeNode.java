/*
 * A node of a resource tree in the shape zTree reads, serializable: each node names its parent
 * through pId and may also hold its child nodes in children, so a tree can be built either way.
 */
package com.renrelin.msf.commons.model.tree;

import java.io.Serializable;
import java.util.List;

/**
 * [描述]: zTree树节点 (菜单、组织等资源树). pId is the parent's id; chosen marks a node the caller
 * holds, e.g. a privilege of a role.
 */
public class ZtreeNode implements Serializable {

    private static final long serialVersionUID = 3619203851164924727L;

    private String id;

    /**
     * The accessors are getpId and setpId, keeping the field's lower-case p.
     */
    private String pId;

    private String type;

    private String name;

    /**
     * A Boolean, so null (unset) stays distinct from false.
     */
    private Boolean isParent;

    /**
     * Also a Boolean; null means it was never marked either way.
     */
    private Boolean chosen;

    /**
     * Stays null until set; nothing here fills it from pId or checks that the two agree.
     */
    private List<ZtreeNode> children;

    public ZtreeNode() {
    }

    /**
     * Leaves pId, isParent, chosen and children null.
     */
    public ZtreeNode(String id, String type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsParent() {
        return isParent;
    }

    public void setIsParent(Boolean isParent) {
        this.isParent = isParent;
    }

    public Boolean getChosen() {
        return chosen;
    }

    public void setChosen(Boolean chosen) {
        this.chosen = chosen;
    }

    public List<ZtreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<ZtreeNode> children) {
        this.children = children;
    }
}
