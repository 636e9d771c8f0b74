/*
 * Declares privilege persistence beyond the base service; PermissionServiceImpl uses
 * getDefaultPrivileges to find an existing privilege per resource and batchInsert to add missing
 * ones.
 */
package com.renrelin.msf.starter.user.service.permission;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.starter.user.model.permission.Privilege;

import java.util.List;

public interface PrivilegeService extends BaseService<Privilege> {

	int batchInsert(List<Privilege> privileges);

	List<Privilege> getDefaultPrivileges(List<String> resourceIds);

	List<String> selectPrivilegeIdByResourceIds(List<String> resourceIds);
}
