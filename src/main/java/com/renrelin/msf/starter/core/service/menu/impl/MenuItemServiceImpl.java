package com.renrelin.msf.starter.core.service.menu.impl;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.renrelin.msf.core.client.MenuClient;
import com.renrelin.msf.starter.core.service.menu.MenuItemService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads the menu tree from the core service through MenuClient.
 */
@Service("menuItemServiceImpl")
public class MenuItemServiceImpl implements MenuItemService {

    @Autowired
    private MenuClient menuClient;

    /**
     * An answer without data gives an empty tree.
     */
    @Override
    public List<ZtreeNode> getMenuTree() {
        ApiResponseResult<List<ZtreeNode>> result = menuClient.getResourceTree();
        return result == null || result.getData() == null ? new ArrayList<>() : result.getData();
    }
}
