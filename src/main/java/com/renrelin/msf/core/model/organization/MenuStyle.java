/*
 * Enumerates menu layouts, each carrying the integer code that Settings stores in menuStyle.
 */
package com.renrelin.msf.core.model.organization;

public enum MenuStyle {
    ONLY_MENU(0),               //只有菜单
    MENU_AND_TAB(1),           //菜单和标签页
    ONLY_TAB(2);        //只有标签页
    private Integer value;
    MenuStyle(Integer value){this.value=value;}
    public Integer getValue(){return this.value;}
}
