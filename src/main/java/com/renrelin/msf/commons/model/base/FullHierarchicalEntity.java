/*
 * Declares the accessors a tree node must offer: its position data (id, name, full path name,
 * parent id, ancestor id string and sibling sort number), links typed by T to its parent,
 * ancestors, children and descendants, a layered sort key and a saved parent id.
 */
package com.renrelin.msf.commons.model.base;

import java.util.List;

public interface FullHierarchicalEntity<T extends BusinessEntity> {


    String getId();

    String getName();

    void setName(String name);

    String getFullPathName();

    void setFullPathName(String fullPathName);

    Long getParent();

    void setParent(Long parent);

    String getAllParent();

    void setAllParent(String allParent);

    Integer getSortNo();

    void setSortNo(Integer sortNo);

    T getParentModel();

    void setParentModel(T parentModel);

    List<T> getAllParentModel();

    void setAllParentModel(List<T> allParentModel);

    List<T> getChildren();

    void setChildren(List<T> children);

    List<T> getAllChildren();

    void setAllChildren(List<T> allChildren);

    String getFlatSortNo();

    void setFlatSortNo(String flatSortNo);

    Long getOldParentId();

    void setOldParentId(Long oldParentId);

}
