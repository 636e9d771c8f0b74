/*
 * Declares storage of entity resource rows: bulk insert, lookups from one or many entity ids to
 * resource row ids, and insertMapping, which registers an entity and grants one source access to
 * it.
 */
package com.renrelin.msf.starter.user.service.permission;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.starter.user.model.permission.EntityResource;

import java.util.List;

public interface EntityResourceService extends BaseService<EntityResource> {

	int batchInsert(List<EntityResource> entityResources);

	List<String> getResourceIdsByEntityId(String entityId);

	List<String> getResourceIdsByEntityIds(List<String> entityIds);

	void insertMapping(String entityId, String entityName, String sourceId, String sourceType);

}
