/*
 * Declares read-only lookups of resources for a user or a source, and of role ids tied to an
 * entity.
 */
package com.renrelin.msf.starter.user.service.permission;

import com.renrelin.msf.commons.model.user.Resource;

import java.util.List;

public interface ResourceService {

	List<Resource> getResourcesByUserId(String userId);

	List<Resource> getResourcesBySourceId(String sourceId);

	List<String> getRoleIdsByResourceId(String entityId, String entityName);

}
