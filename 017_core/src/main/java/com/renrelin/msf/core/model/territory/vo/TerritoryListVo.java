package com.renrelin.msf.core.model.territory.vo;

/**
 * 地域列表VO
 */
public class TerritoryListVo extends TerritoryAddVo {
    // 是否有下级
    private Boolean hasChildren;

    public Boolean getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(Boolean hasChildren) {
        this.hasChildren = hasChildren;
    }
}
