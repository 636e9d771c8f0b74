/*
 * Serializable menu view object; it declares no fields beyond serialVersionUID.
 */
package com.renrelin.msf.core.model.menu;

import java.io.Serializable;

/**
 * 菜单VO
 */
public class MenuItemVo implements Serializable {
    private static final long serialVersionUID = 3186627341125497204L;
}
