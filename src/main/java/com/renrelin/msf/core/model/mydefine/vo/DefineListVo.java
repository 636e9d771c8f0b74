/*
 * Carries a user's update to one menu's list configuration: the menu id, an optional save-as name,
 * and two JSON-labelled strings for the search area and the column headers. Unlike the view object
 * it has no operation-button field, and it stores every value as given.
 */
package com.renrelin.msf.core.model.mydefine.vo;

import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * 设置更新用户个性化列表配置 列表搜索/JSON字符串和列表列头/JSON字符串的实体
 *
 */
public class DefineListVo extends EntityImpl<Long> {
    private static final long serialVersionUID = 1L;
    //菜单Id
    @NotNull
    @ApiModelProperty("菜单Id")
    private Long menuId;

    /**
     * No constraint applies, so a null or empty name is kept as given.
     */
    @ApiModelProperty("另存名称")
    private String name;

    @ApiModelProperty("列表搜索/JSON字符串")
    private String toolSearch;

    @ApiModelProperty("列表列头/JSON字符串")
    private String tableConfig;
    /**
     * 获取：菜单Id
     */
    public Long getMenuId() {
        // Can return null: the @NotNull rule on menuId is checked only when bean validation runs
        // on the object, not by this getter or the setter.
        return menuId;
    }
    /**
     * 设置：菜单Id
     */
    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }
    /**
     * 获取：另存名称
     */
    public String getName() {
        return name;
    }
    /**
     * 设置：另存名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取：列表搜索/JSON字符串
     */
    public String getToolSearch() {
        return toolSearch;
    }
    /**
     * 设置：列表搜索/JSON字符串
     */
    public void setToolSearch(String toolSearch) {
        this.toolSearch = toolSearch;
    }
    /**
     * 获取：列表列头/JSON字符串
     */
    public String getTableConfig() {
        return tableConfig;
    }
    /**
     * 设置：列表列头/JSON字符串
     */
    public void setTableConfig(String tableConfig) {
        this.tableConfig = tableConfig;
    }
}
