/*
 * Adds role-category operations to the generic ones from BaseService: a paged search by code and
 * name, lookups of the users whose roles belong to a category code, and a value/label list of all
 * categories.
 */
package com.renrelin.msf.starter.user.service.role;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.starter.user.model.role.RoleCategory;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;

import java.util.List;
import java.util.Map;

public interface RoleCategoryService extends BaseService<RoleCategory> {

    PageDataModel<RoleCategory> selectByExample(String code, String name, PageModel pageModel);

    /**
     * 该分类下各角色的用户id
     */
    List<String> selectUserIdsByCode(String code);

    /**
     * Turns the ids from selectUserIdsByCode into user views.
     */
    List<UserVo> selectUsersByCode(String code);

    /**
     * 角色分类菜单: value and label of every category
     */
    List<Map<String, Object>> selectAllRoleCategories();
}
