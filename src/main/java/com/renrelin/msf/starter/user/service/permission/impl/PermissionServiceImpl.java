/*
 * Keeps the permission rows that grant a source, named by sourceType and sourceId, a privilege
 * that points at one resource. setPrivileges replaces everything a source holds: it resolves
 * entity ids to resource row ids, deletes the source's existing permissions, and hands over to the
 * bulk batchInsert. That method reuses each resource's known privilege or creates one, then writes
 * one permission per source and resource pair through the single-list batchInsert.
 */
package com.renrelin.msf.starter.user.service.permission.impl;

import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.starter.user.mapper.permission.PermissionMapper;
import com.renrelin.msf.starter.user.model.permission.EntityResource;
import com.renrelin.msf.starter.user.model.permission.Permission;
import com.renrelin.msf.starter.user.model.permission.Privilege;
import com.renrelin.msf.starter.user.service.permission.EntityResourceService;
import com.renrelin.msf.starter.user.service.permission.PermissionService;
import com.renrelin.msf.starter.user.service.permission.PrivilegeService;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
public class PermissionServiceImpl extends BaseServiceImpl<Permission> implements PermissionService {

    @Autowired
    private PermissionMapper permissionMapper;

    @Autowired
    private PrivilegeService privilegeServiceImpl;

    @Autowired
    private EntityResourceService entityResourceServiceImpl;

    @Override
    public List<String> getPrivilegeIdsByRoleId(String roleId) {
        Example example = new Example(Permission.class);
        // Filters on sourceId alone, so permissions of any sourceType with that id are included,
        // and only the privilegeId column is read.
        example.selectProperties("privilegeId").and().andEqualTo("sourceId", roleId);
        List<Permission> permissions = selectByExample(example);
        return permissions == null ? null : permissions.stream().map(p -> p.getPrivilegeId())
            .collect(Collectors.toList());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchInsert(List<Permission> permissions) {
        // Empty or null input returns 0 without reaching the mapper.
        return CollectionUtils.isEmpty(permissions) ? 0 : permissionMapper.batchInsert(permissions);
    }

    @Override
    public int batchInsert(List<String> resourceIds, String sourceType, List<String> sourceIds) {
        List<Permission> permissions = new ArrayList<>();
        List<Privilege> newPrivileges = new ArrayList<>();
        // Each resource must map to at most one privilege here, since toMap throws
        // IllegalStateException on a duplicate resource id.
        List<Privilege> privileges = privilegeServiceImpl.getDefaultPrivileges(resourceIds);
        Map<String, String> privilegeMap = privileges.stream().collect(Collectors.toMap(Privilege::getResourceId, EntityImpl::getId));
        // Builds the cross product: 2 source ids and 3 resource ids give 6 permissions, each with
        // its own 32-character id.
        for (String sourceId : sourceIds) {
            for (String resourceId : resourceIds) {
                Permission permission = new Permission();
                permission.setId(StringUtils.remove(UUID.randomUUID().toString(), "-"));
                if (privilegeMap.get(resourceId) != null) {
                    permission.setPrivilegeId(privilegeMap.get(resourceId));
                } else {
                    // A resource with no access privilege gets a new one, which the later sources share.
                    permission.setPrivilegeId(StringUtils.remove(UUID.randomUUID().toString(), "-"));
                    privilegeMap.put(resourceId, permission.getPrivilegeId());
                    Privilege privilege = new Privilege();
                    privilege.setId(permission.getPrivilegeId());
                    privilege.setResourceType(EntityResource.class.getName());
                    privilege.setResourceId(resourceId);
                    newPrivileges.add(privilege);
                }
                permission.setSourceId(sourceId);
                permission.setSourceType(sourceType);
                permissions.add(permission);
            }
        }
        // New privileges are written before the permissions that reference them, and only when at
        // least one resource lacked one.
        if(CollectionUtils.isNotEmpty(newPrivileges)){
            privilegeServiceImpl.batchInsert(newPrivileges);
        }
        // The count covers permission rows only, not new privileges; when no pairs were built, 0
        // is returned and no permission insert is attempted.
        return CollectionUtils.isEmpty(permissions) ? 0 : batchInsert(permissions);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int setPrivileges(List<String> entityIds, String sourceType, String sourceId){
        // Both early returns come before any delete, so empty input or entities with no resource
        // rows leave the source's current permissions untouched.
        if(CollectionUtils.isEmpty(entityIds)){
            return 0;
        }
        List<String> entityResourceIds = entityResourceServiceImpl.getResourceIdsByEntityIds(entityIds);
        if(CollectionUtils.isEmpty(entityResourceIds)){
            return 0;
        }
        //整体删除后重新插入
        List<String> permissionIds = selectByExample(Example.builder(Permission.class).select("id").where(Sqls.custom()
                .andEqualTo("sourceType", sourceType)
                .andEqualTo("sourceId", sourceId)).build())
                .stream().map(EntityImpl::getId).collect(Collectors.toList());
        // Example: a source holding 5 permissions whose entities resolve to 2 resource rows ends
        // with those 5 deleted and 2 new ones, and the method returns the mapper's count for the
        // 2.
        if(CollectionUtils.isNotEmpty(permissionIds)){
            batchDelete(permissionIds);
        }
        // Runs inside this method's transaction, so a failure while inserting also undoes the
        // delete above.
        return batchInsert(entityResourceIds, sourceType, Lists.newArrayList(sourceId));
    }
}
