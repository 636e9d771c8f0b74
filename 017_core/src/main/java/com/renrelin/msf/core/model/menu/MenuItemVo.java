package com.renrelin.msf.core.model.menu;

import java.io.Serializable;

/**
 * 菜单VO, the fields of MenuItem.
 */
public class MenuItemVo implements Serializable {
    private static final long serialVersionUID = 3186627341125497204L;

    private String id;

    // 上级菜单ID
    private String parent;

    // 名称
    private String name;

    // 编码
    private String code;

    // 路径
    private String path;

    // 菜单类型
    private Integer menuType;

    // 所属系统
    private String sys;

    // 图标
    private String icon;

    // 组件
    private String component;

    // 多语言key
    private String messageKey;

    // 标识
    private String flag;

    // 描述
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getMenuType() {
        return menuType;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
