package com.renrelin.msf.starter.user.service.permission;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.starter.user.model.permission.Permission;

import java.util.List;

/**
 * Grants link a source, named by sourceType and sourceId, to privileges. setPrivileges replaces
 * all of a source's grants at once.
 */
public interface PermissionService extends BaseService<Permission> {
	/**
	 *
	 * @param roleId 角色id
	 */
	List<String> getPrivilegeIdsByRoleId(String roleId);


	/**
	 * 批量新增授权信息
	 */
	int batchInsert(List<Permission> permissions);

	/**
	 * 批量插入并返回
	 * @param sourceType 插入对象
	 * @param sourceIds 插入对象的id
	 */
	int batchInsert(List<String> resourceIds, String sourceType, List<String> sourceIds);

    /**
     * 更新授权信息
     * @param entityIds 待授权的实体id的列表
     */
	int setPrivileges(List<String> entityIds, String sourceType, String sourceId);
}
