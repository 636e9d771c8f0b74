/*
 * Inserts privileges in batches and looks up the "access" privileges on EntityResource rows for a
 * list of resource ids, returning whole rows or only their ids. PermissionServiceImpl uses
 * getDefaultPrivileges to map each resource to an existing privilege, then this batchInsert to
 * write the ones it creates before inserting permissions.
 */
package com.renrelin.msf.starter.user.service.permission.impl;

import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.starter.user.mapper.permission.PrivilegeMapper;
import com.renrelin.msf.starter.user.model.permission.EntityResource;
import com.renrelin.msf.starter.user.model.permission.Privilege;
import com.renrelin.msf.starter.user.service.permission.PrivilegeService;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

@Service
public class PrivilegeServiceImpl extends BaseServiceImpl<Privilege> implements PrivilegeService {
    @Autowired
    private PrivilegeMapper privilegeMapper;

    /**
     * With default propagation this joins a transaction already open, such as the one in
     * setPrivileges, so a later failure there rolls these rows back too.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchInsert(List<Privilege> privileges) {
        // A null or empty list skips the mapper and returns 0.
        return CollectionUtils.isEmpty(privileges) ? 0 : privilegeMapper.batchInsert(privileges);
    }

    @Override
    public List<Privilege> getDefaultPrivileges(List<String> resourceIds) {
        // Only privileges on EntityResource rows with operator "access" count as default ones.
        if(CollectionUtils.isEmpty(resourceIds)){
            // A new mutable list rather than null, so PermissionServiceImpl can stream the result
            // without a null check.
            return Lists.newArrayList();
        }
        // The type filter is EntityResource's fully qualified class name, the value
        // PermissionServiceImpl stores on privileges it creates, so those are found on later
        // calls.
        return privilegeMapper.selectByExample(Example.builder(Privilege.class)
                .where(Sqls.custom().andIn("resourceId", resourceIds)
                        .andEqualTo("resourceType", EntityResource.class.getName())
                        .andEqualTo("operator", "access")).build());
    }

    @Override
    public List<String> selectPrivilegeIdByResourceIds(List<String> resourceIds) {
        // Null or empty input returns an empty mutable list without a query.
        if(CollectionUtils.isEmpty(resourceIds)){
            return Lists.newArrayList();
        }
        // Same three conditions as getDefaultPrivileges, so both see the same rows, e.g. resources
        // r1 and r2 with one access privilege each give two ids.
        List<Privilege> privileges = privilegeMapper.selectByExample(Example.builder(Privilege.class)
                .where(Sqls.custom().andIn("resourceId", resourceIds)
                        .andEqualTo("resourceType", EntityResource.class.getName())
                        .andEqualTo("operator", "access")).build());
        // Returns privilege ids only, in query order.
        return privileges.stream().map(EntityImpl::getId).collect(Collectors.toList());
    }
}
