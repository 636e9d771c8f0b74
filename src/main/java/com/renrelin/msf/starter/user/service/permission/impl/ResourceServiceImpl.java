/*
 * Passes each resource lookup straight to ResourceMapper with no caching or extra filtering, so
 * the results, including those for unknown ids, come from the mapper's queries.
 */
package com.renrelin.msf.starter.user.service.permission.impl;

import com.renrelin.msf.commons.model.user.Resource;
import com.renrelin.msf.starter.user.mapper.permission.ResourceMapper;
import com.renrelin.msf.starter.user.service.permission.ResourceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements ResourceService {

	@Autowired
	private ResourceMapper resourceMapper;

	@Override
	public List<Resource> getResourcesByUserId(String userId) {
		return resourceMapper.getResourcesByUserId(userId);
	}

	@Override
	public List<Resource> getResourcesBySourceId(String sourceId) {
		return resourceMapper.getResourcesBySourceId(sourceId);
	}

	@Override
	public List<String> getRoleIdsByResourceId(String entityId, String entityName) {
		// Despite the method name, the first argument is an entity id, forwarded with the entity
		// name to the mapper's entity-keyed query.
		return resourceMapper.getRoleIdsByEntityId(entityId,entityName);
	}
}
