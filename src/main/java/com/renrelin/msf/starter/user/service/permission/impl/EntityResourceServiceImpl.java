/*
 * Stores the rows that register an entity as a resource, and in one transaction creates the
 * permission and privilege that give one source access to a newly registered entity. Lookups map
 * entity ids back to their resource row ids, which PermissionServiceImpl then uses as resource ids
 * when it rebuilds a source's permissions.
 */
package com.renrelin.msf.starter.user.service.permission.impl;

import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.starter.user.mapper.permission.EntityResourceMapper;
import com.renrelin.msf.starter.user.model.permission.EntityResource;
import com.renrelin.msf.starter.user.model.permission.Permission;
import com.renrelin.msf.starter.user.model.permission.Privilege;
import com.renrelin.msf.starter.user.service.permission.EntityResourceService;
import com.renrelin.msf.starter.user.service.permission.PermissionService;
import com.renrelin.msf.starter.user.service.permission.PrivilegeService;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

@Service
public class EntityResourceServiceImpl extends BaseServiceImpl<EntityResource> implements EntityResourceService {

	@Autowired
	private EntityResourceMapper entityResourceMapper;

	@Autowired
	private PermissionService permissionServiceImpl;

	@Autowired
	private PrivilegeService privilegeServiceImpl;

	@Override
	@Transactional(rollbackFor = Exception.class)
	public int batchInsert(List<EntityResource> entityResources) {
		// An empty or null list returns 0 without reaching the mapper.
		return CollectionUtils.isEmpty(entityResources) ? 0 : entityResourceMapper.batchInsert(entityResources);
	}

	@Override
	public List<String> getResourceIdsByEntityId(String entityId) {
		// Only the id column is fetched, and the result holds resource row ids, not entity ids; an
		// entity registered twice yields two ids.
		return entityResourceMapper.selectByExample(Example.builder(EntityResource.class).select("id").where(Sqls.custom()
						.andEqualTo("entityId", entityId)).build())
				.stream().map(EntityImpl::getId)
				.collect(Collectors.toList());
	}

	@Override
	public List<String> getResourceIdsByEntityIds(List<String> entityIds) {
		// Same query with an IN clause over many entity ids; setPrivileges in
		// PermissionServiceImpl calls this only after checking its list is non-empty.
		return entityResourceMapper.selectByExample(Example.builder(EntityResource.class).select("id").where(Sqls.custom()
				.andIn("entityId", entityIds)).build())
				.stream().map(EntityImpl::getId)
				.collect(Collectors.toList());
	}

	/**
	 * Writes three linked rows: the resource, a permission for the source, and a privilege whose
	 * id equals the permission's privilegeId and whose resourceId is the new resource's id. A
	 * failing insert rolls back the others.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void insertMapping(String entityId, String entityName, String sourceId, String sourceType) {

		//资源
		EntityResource entityResource = new EntityResource();
		entityResource.setClazz(EntityResource.class.getName());
		entityResource.setEntityName(entityName);
		entityResource.setEntityId(entityId);
		// The privilege below reads this row's id, so the resource is inserted first.
		this.insert(entityResource);

		//授权信息
		Permission permission = new Permission();
		permission.setSourceId(sourceId);
		permission.setSourceType(sourceType);
		// A random UUID with its four dashes removed gives a 32-character hex id, shared by the
		// permission and the privilege.
		permission.setPrivilegeId(StringUtils.remove(UUID.randomUUID().toString(),"-"));
		permissionServiceImpl.insert(permission);

		//构造权限信息
		Privilege privilege = new Privilege();
		privilege.setId(permission.getPrivilegeId());
		// Uses the EntityResource class name, the same resource type PermissionServiceImpl gives
		// the privileges it creates.
		privilege.setResourceType(EntityResource.class.getName());
		privilege.setResourceId(entityResource.getId());
		privilegeServiceImpl.insert(privilege);
	}
}
