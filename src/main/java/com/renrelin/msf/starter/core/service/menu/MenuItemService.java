package com.renrelin.msf.starter.core.service.menu;

import com.renrelin.msf.commons.model.tree.ZtreeNode;

import java.util.List;

/**
 * 菜单服务: the menu tree of the core service, for the services that assign menus to roles.
 */
public interface MenuItemService {

    /**
     * 菜单树
     */
    List<ZtreeNode> getMenuTree();
}
