/*
 * MyBatis mapper for roles: BaseMapper operations plus lookups that return RoleVo objects or raw
 * rows, filtered by company, name, role category and system-default flag, and a batch insert whose
 * list is named roles.
 */
package com.renrelin.msf.starter.user.mapper.role;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.commons.base.support.interceptor.OrgFilter;
import com.renrelin.msf.starter.user.model.role.Role;
import com.renrelin.msf.starter.user.model.role.RoleVo;

import java.util.LinkedHashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.context.annotation.Primary;

@OrgFilter("platform_role")
@Primary
public interface RoleMapper extends BaseMapper<Role> {
    /**
     * Single-role lookup returning the RoleVo view rather than the Role entity.
     */
    RoleVo selectRoleVoById(@Param("id") String id);

    List<RoleVo> selectRoleVoByExample(@Param("companyId") String companyId, @Param("name") String name,
                                       @Param("roleCategoryId") String roleCategoryId, @Param("systemDefault") Boolean systemDefault);

    /**
     * Each row comes back as a LinkedHashMap, so the result-set column order is kept for callers
     * that iterate the keys.
     */
    List<LinkedHashMap<String, Object>> selectRoles(@Param("companyId") String companyId, @Param("name") String name,
                                                    @Param("roleCategoryId") String roleCategoryId, @Param("systemDefault") Boolean systemDefault);

    /**
     * Takes the same filters as selectRoles except companyId.
     */
    List<LinkedHashMap<String, Object>> selectRolesWithoutDept(@Param("name") String name,
                                                               @Param("roleCategoryId") String roleCategoryId, @Param("systemDefault") Boolean systemDefault);

    List<LinkedHashMap<String, Object>> selectRolePrivileges(@Param("companyId") String companyId, @Param("name") String name,
                                                             @Param("roleCategoryId") String roleCategoryId, @Param("systemDefault") Boolean systemDefault);

    /**
     * Unlike the neighbouring queries, this one is filtered only by the org string.
     */
    List<LinkedHashMap<String, Object>> selectRolePrivilege(@Param("org") String org);

    /**
     * 批量新增角色
     *
     * @param roles
     * @return
     */
    int batchInsert(@Param("roles") List<Role> roles);

    /**
     * Batch counterpart of selectRoleVoById; the id list is exposed to the statement as roleIds.
     */
    List<RoleVo> selectRoleVoByIds(@Param("roleIds") List<String> roleIds);

}
