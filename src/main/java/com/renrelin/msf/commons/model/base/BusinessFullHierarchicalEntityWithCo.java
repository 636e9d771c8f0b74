/*
 * Base entity for tree-shaped records tied to a company, adding a name, a full path name, a parent
 * id, an ancestor id string and a sort number on top of BusinessEntityWithCompany. T is meant to
 * be the concrete subclass, so the in-memory links to parent, ancestors and descendants are typed
 * as that entity. Those links, the flat sort key and the parent-id backup are all marked
 * @Transient and @JsonIgnore. They only hold values while code assembles or compares a tree.
 */
package com.renrelin.msf.commons.model.base;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Transient;

/**
 * 支持树型结构的实体基类
 *
 * @param <T> 占位用：具体业务实体类
 *
 * @example 业务实体类 public class Organization extends BusinessFullHierarchicalEntityWithCo<Organization>
 */
public class BusinessFullHierarchicalEntityWithCo<T> extends BusinessEntityWithCompany {

    private static final long serialVersionUID = -921956491317337327L;

    @ApiModelProperty(value = "名称", required = true)
    private String name;

    @ApiModelProperty(value = "完整路径名称", hidden = true)
    private String fullPathName;

    @ApiModelProperty("直接上级ID")
    private String parent;

    @JsonIgnore
    @ApiModelProperty("所有上级ID字符串")
    private String allParent;

    /**
     * Starts at 0 so a new record has a sort number even if none is set; calling the setter with
     * null still clears it.
     */
    @ApiModelProperty("排序号")
    private Integer sortNo = 0;

    // 以下字段 非数据库字段, 只是代码层计算结果

    @JsonIgnore
    @Transient
    @ApiModelProperty("直接上级")
    private T parentModel; // 直接上级

    /**
     * These lists start empty rather than null so tree-building code can append to them directly.
     * The setters below swap in the given list as it is, including null.
     */
    @JsonIgnore
    @Transient
    @ApiModelProperty("所有上级")
    private List<T> allParentModel = new ArrayList<>(); // 所有上级

    @JsonIgnore
    @Transient
    @ApiModelProperty("直接下级")
    private List<T> children = new ArrayList<>(); // 直接下级

    @JsonIgnore
    @Transient
    @ApiModelProperty("所有下级")
    private List<T> allChildren = new ArrayList<>(); // 所有下级

    @JsonIgnore
    @Transient
    @ApiModelProperty("层次排序号")
    private String flatSortNo; // 层次排序号

    @JsonIgnore
    @Transient
    @ApiModelProperty("直接上级Id备份,更新时判断是否变更")
    private String oldParentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullPathName() {
        return fullPathName;
    }

    public void setFullPathName(String fullPathName) {
        this.fullPathName = fullPathName;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getAllParent() {
        return allParent;
    }

    public void setAllParent(String allParent) {
        this.allParent = allParent;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public T getParentModel() {
        return parentModel;
    }

    public void setParentModel(T parentModel) {
        this.parentModel = parentModel;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this entity.
     */
    public List<T> getAllParentModel() {
        return allParentModel;
    }

    public void setAllParentModel(List<T> allParentModel) {
        this.allParentModel = allParentModel;
    }

    public List<T> getChildren() {
        return children;
    }

    public void setChildren(List<T> children) {
        this.children = children;
    }

    public List<T> getAllChildren() {
        return allChildren;
    }

    public void setAllChildren(List<T> allChildren) {
        this.allChildren = allChildren;
    }

    public String getFlatSortNo() {
        return flatSortNo;
    }

    public void setFlatSortNo(String flatSortNo) {
        this.flatSortNo = flatSortNo;
    }

    public String getOldParentId() {
        return oldParentId;
    }

    public void setOldParentId(String oldParentId) {
        this.oldParentId = oldParentId;
    }
}
