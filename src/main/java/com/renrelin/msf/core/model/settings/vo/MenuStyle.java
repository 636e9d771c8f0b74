/*
 * Enumerates three menu layouts, each paired with the integer code 0, 1 or 2 that getValue
 * returns.
 */
package com.renrelin.msf.core.model.settings.vo;

public enum MenuStyle {
    ONLY_MENU(0),MENU_AND_TAB(1),ONLY_TAB(2);

    private final Integer value;

    private MenuStyle(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
