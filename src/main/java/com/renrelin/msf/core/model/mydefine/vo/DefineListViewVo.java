/*
 * Holds one menu's saved list-view layout for return to a caller: a menu code and a menu id, plus
 * three strings that the API labels as JSON for the search area, the column headers and the
 * operation buttons. Each member is a plain field with a getter and setter, and nothing parses,
 * validates or joins the strings, so they pass through exactly as stored.
 */
package com.renrelin.msf.core.model.mydefine.vo;

import com.renrelin.msf.commons.model.base.EntityImpl;

import io.swagger.annotations.ApiModelProperty;

/**
 * 设置返回用户个性化列表配置 列表搜索/JSON字符串、列表列头/JSON字符串和操作按钮/JSON字符串的实体
 *
 */
public class DefineListViewVo extends EntityImpl<Long> {

    /**
     * Fixed serial version; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("菜单编码")
    private String menuCode;

    /**
     * Kept alongside the menu code; nothing here checks that the two refer to the same menu.
     */
    @ApiModelProperty("菜单Id")
    private Long menuId;

    @ApiModelProperty("列表搜索/JSON字符串")
    private String toolSearch;

    @ApiModelProperty("列表列头/JSON字符串")
    private String tableConfig;

    @ApiModelProperty("操作按钮/JSON字符串")
    private String operation;

    /**
     * 获取：菜单编码
     */
    public String getMenuCode() {
        return menuCode;
    }
    /**
     * 设置：菜单编码
     */
    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public Long getMenuId() {
        return menuId;
    }
    /**
     * 设置：菜单Id
     */
    public void setMenuId(Long menuId) {
        this.menuId = menuId;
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
    /**
     * 获取：操作按钮/JSON字符串
     */
    public String getOperation() {
        return operation;
    }
    /**
     * 设置：操作按钮/JSON字符串
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }
}
