/*
 * Declares the role operations used by the user module: single and paged view lookups, Excel
 * export of roles and of their privileges, replacing a role's privileges and reading them back as
 * a menu tree, linking roles to users and to resources, and finding user ids by role id or role
 * code.
 */
package com.renrelin.msf.starter.user.service.role;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.renrelin.msf.starter.user.model.role.Role;
import com.renrelin.msf.starter.user.model.role.RoleVo;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public interface RoleService extends BaseService<Role> {

    RoleVo selectVoById(String id);

    /**
     * Takes the same four filters as the two export methods below, plus a PageModel that carries
     * paging and sorting.
     */
    PageDataModel<RoleVo> selectVoByExample(String companyId, String name, String roleCategoryId,
                                            Boolean systemDefault, PageModel pageModel);

    Workbook exportRoles(String companyId, String name, String roleCategoryId, Boolean systemDefault);

    Workbook exportRolePrivileges(String companyId, String name, String roleCategoryId, Boolean systemDefault);

    /**
     * 设置角色权限, replacing the role's earlier ones
     */
    int setRolePrivileges(String roleId, List<String> entityIds);

    /**
     * 菜单树, the nodes granted to the role marked chosen
     */
    List<ZtreeNode> getRolePrivileges(String roleId);

    /**
     * 为用户添加角色
     */
    int addRoleMembers(String userId, List<String> roleIds);

    /**
     * 用户的角色
     */
    List<RoleVo> getRoleMembers(String userId);

    int deleteRoleMembers(String userId, List<String> roleIds);

    int batchInsert(List<Role> roles);

    /**
     * Resources are named by entity id and entity name, as in EntityResource, but the add and
     * delete methods below take only the entity id.
     */
    List<RoleVo> getRoleResource(String entityId, String entityName);

    int addRoleResource(String entityId, List<String> roleIds);

    int deleteRoleResource(String entityId, List<String> roleIds);

    List<String> getUserIds(String roleId);

    List<String> getUserIdsByRoleCode(String codeName, String org);
}
