/*
 * Enumerates menu types, each with a display label and an Integer code; admin menu codes run 0 to
 * 4 and app menu codes 10 to 12, and the static helpers return these groups as lists.
 */
package com.renrelin.msf.core.model.menu;

import java.util.Arrays;
import java.util.List;

public enum MenuType {
    NAV("后台导航菜单", 0),
    FIRST("后台一级菜单", 1),
    SECOND("后台二级菜单", 2),
    BUTTON("后台按钮", 3),
    DATA("后台数据条目", 4),
    APP_SHORTCUT("APP快捷菜单", 10),
    APP_NAV("APP导航菜单", 11),
    APP_USER("APP我的菜单", 12),
    ;

    MenuType(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    private String name;
    private Integer value;

    /**
     * Scans every constant in order; a null or unmatched code gives null, so 11 returns the
     * APP_NAV label and 5 returns null.
     */
    public static String getName(Integer value) {
        if (value == null) return null;
        for(MenuType m : MenuType.values()) {
            if(value.equals(m.value)) {
                return m.name;
            }
        }
        return null;
    }

    public static List<Integer> appValues() {
        return Arrays.asList(APP_SHORTCUT.value, APP_NAV.value, APP_USER.value);
    }

    public static List<Integer> webValues() {
        return Arrays.asList(NAV.value, FIRST.value, SECOND.value, BUTTON.value, DATA.value);
    }

    /**
     * Same as webValues but without DATA (4).
     */
    public static List<Integer> webShowValues() {
        return Arrays.asList(NAV.value, FIRST.value, SECOND.value, BUTTON.value);
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }
}
