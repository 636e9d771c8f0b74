/*
 * Base entity for tree-shaped business data, where T is the concrete subclass, so linked nodes
 * come back typed as that subclass. Plain fields record a node's own place in the tree: its name,
 * full path name, parent id, a string of all ancestor ids and a sort number among siblings. Fields
 * marked @Transient hold the linked parent, ancestor, child and descendant objects, a layered sort
 * key and a saved parent id; they are left out of JSON, and this class only stores them and never
 * fills them.
 */
package com.renrelin.msf.commons.model.base;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Transient;

public class BusinessFullHierarchicalEntity<T extends BusinessFullHierarchicalEntity<T>> extends BusinessEntity implements FullHierarchicalEntity<T> {

    @ApiModelProperty(value = "名称", required = true)
    private String name;  //名称
    @ApiModelProperty(value = "完整路径名称", hidden = true)
    private String fullPathName; //完整路径
    @ApiModelProperty(value = "直接上级ID")
    private Long parent; //直接上级
    @JsonIgnore
    @ApiModelProperty(value = "所有上级ID字符串")
    private String allParent; //全部上级ID字符串
    /**
     * Defaults to 0, so a new node reads 0 rather than null until it is set.
     */
    @ApiModelProperty(value = "排序号", example = "0")
    private Integer sortNo = 0;  //排序号(同级)

    @JsonIgnore
    @Transient
    @ApiModelProperty("直接上级")
    private T parentModel; //直接上级
    /**
     * The list fields start empty, so their getters return an empty list, not null, until a setter
     * swaps in another list; each setter keeps the very list passed in.
     */
    @JsonIgnore
    @Transient
    @ApiModelProperty("所有上级")
    private List<T> allParentModel = new ArrayList<T>();//全部上级
    @JsonIgnore
    @Transient
    @ApiModelProperty("直接下级")
    private List<T> children = new ArrayList<T>();//直接下级
    @JsonIgnore
    @Transient
    @ApiModelProperty("所有下级")
    private List<T> allChildren = new ArrayList<T>();//全部下级
    @JsonIgnore
    @Transient
    @ApiModelProperty("层次排序号")
    private String flatSortNo;//层次排序号,字符串

    /**
     * Only stored here; no method of this class compares it with parent.
     */
    @JsonIgnore
    @Transient
    @ApiModelProperty("直接上级Id备份,更新时判断是否变更")
    private Long oldParentId;//直接上级Id备份,更新时判断是否变更



    @Override
    public String getName() {

        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFullPathName() {
        return fullPathName;
    }

    @Override
    public void setFullPathName(String fullPathName) {
        this.fullPathName = fullPathName;
    }

    @Override
    public Long getParent() {
        return parent;
    }

    @Override
    public void setParent(Long parent) {
        this.parent = parent;
    }

    @Override
    public String getAllParent() {
        return allParent;
    }

    @Override
    public void setAllParent(String allParent) {
        this.allParent = allParent;
    }

    @Override
    public Integer getSortNo() {
        return sortNo;
    }

    @Override
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    @Override
    public T getParentModel() {
        return parentModel;
    }

    @Override
    public void setParentModel(T parentModel) {
        this.parentModel = parentModel;
    }

    @Override
    public List<T> getAllParentModel() {
        return allParentModel;
    }

    @Override
    public void setAllParentModel(List<T> allParentModel) {
        this.allParentModel = allParentModel;
    }

    @Override
    public List<T> getChildren() {
        return children;
    }

    @Override
    public void setChildren(List<T> children) {
        this.children = children;
    }

    @Override
    public List<T> getAllChildren() {
        return allChildren;
    }

    @Override
    public void setAllChildren(List<T> allChildren) {
        this.allChildren = allChildren;
    }

    @Override
    public String getFlatSortNo() {
        return flatSortNo;
    }

    @Override
    public void setFlatSortNo(String flatSortNo) {
        this.flatSortNo = flatSortNo;
    }

    @Override
    public Long getOldParentId() {
        return oldParentId;
    }

    @Override
    public void setOldParentId(Long oldParentId) {
        this.oldParentId = oldParentId;
    }
}
