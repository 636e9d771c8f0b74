/*
 * Imports an Excel sheet that grants menu resources to roles. beforeHandleSheet fills per-thread
 * lookups: role code name to role id for the current org, and menu code to menu id. It also starts
 * an empty ordered map from role id to collected menu ids. handleRow checks each row against the
 * lookups and appends the menu id under its role. afterHandleSheet then, in one transaction, turns
 * each role's menus into entity resources, reuses or creates a privilege per resource, writes one
 * permission per resource and clears all three thread-locals, so beforeHandleSheet must run on the
 * same thread before any row.
 */
package com.renrelin.msf.starter.user.service.role.impl;

import com.renrelin.msf.commons.poi.importer.AbstractImportExcelRowHandler;
import com.renrelin.msf.commons.poi.importer.ImportResult;
import com.renrelin.msf.commons.poi.util.ExcelUtils;
import com.renrelin.msf.core.client.MenuClient;
import com.renrelin.msf.starter.user.model.permission.EntityResource;
import com.renrelin.msf.starter.user.model.permission.Permission;
import com.renrelin.msf.starter.user.model.permission.Privilege;
import com.renrelin.msf.starter.user.model.role.Role;
import com.renrelin.msf.starter.user.service.permission.EntityResourceService;
import com.renrelin.msf.starter.user.service.permission.PermissionService;
import com.renrelin.msf.starter.user.service.permission.PrivilegeService;
import com.renrelin.msf.starter.user.service.role.RoleService;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

@Component
public class RolePrivilegesImportExcelHandler extends AbstractImportExcelRowHandler {

    @Autowired
    private RoleService roleServiceImpl;
    @Autowired
    private PermissionService permissionServiceImpl;
    @Autowired
    private PrivilegeService privilegeServiceImpl;
    @Autowired
    private EntityResourceService entityResourceServiceImpl;
    @Autowired
    private MenuClient menuClient;

    /**
     * Kept per thread so that imports on different threads never see each other's lookups; each is
     * set in beforeHandleSheet and removed in afterHandleSheet's finally block.
     */
    private ThreadLocal<Map<String,String>> roleCodeCache = new ThreadLocal<>();
    private ThreadLocal<Map<String,String>> menuCodeCache = new ThreadLocal<>();
    /**
     * Role id to the menu ids read for it, in row order; keys keep the order in which each role
     * first appeared.
     */
    private ThreadLocal<Map<String,List<String>>> datas = new ThreadLocal<>();



    /**
     * Reads the role code from cell 1 and the resource code from cell 3. A non-null return is the
     * row's error message and rejects it; null accepts it. Example: if "admin" maps to role id r1
     * and resource code m1 maps to menu id 10, the row appends "10" to the list under r1.
     */
    public String handleRow(Row row) {
        String roleCode = ExcelUtils.readCellString(row.getCell(1));
        String resourceCode = ExcelUtils.readCellString(row.getCell(3));
        if(StringUtils.isBlank(roleCode)){
            return "角色代码不能为空";
        }
        if(StringUtils.isBlank(resourceCode)){
            return "权限资源代码不能为空";
        }
        // The lookup maps are only present after beforeHandleSheet has run on this thread; both
        // unknown-code checks rely on them.
        if(roleCodeCache.get().get(roleCode)==null){
            return "角色代码不存在";
        }
        if(menuCodeCache.get().get(resourceCode)==null){
            return "权限资源代码不存在";
        }
        List<String> menuIds = datas.get().get(roleCodeCache.get().get(roleCode));
        if(null== menuIds){
            menuIds = Lists.newArrayList();
            menuIds.add(menuCodeCache.get().get(resourceCode));
        }else{
            menuIds.add(menuCodeCache.get().get(resourceCode));
        }
        // For a list that already existed this puts the same reference back; for a new list it
        // registers it.
        datas.get().put(roleCodeCache.get().get(roleCode),menuIds);
        return null;
    }

    @Override
    protected void beforeHandleSheet(Sheet sheet) {
        // The base class's sheet setup runs before the lookups are loaded.
        super.beforeHandleSheet(sheet);
        List<Role> roleCodes = roleServiceImpl.selectByExample(Example.builder(Role.class)
                        .select("codeName").select("id")
                        .where(Sqls.custom().andIsNotNull("codeName").andEqualTo("deleted", false)
                                .andEqualTo("orgId",roleServiceImpl.getOrgId())).build());
        // Only roles of the current org that have a code name and are not deleted are loaded; if
        // two share a code name, the later id wins.
        Map<String, String> roleMap = roleCodes.stream().filter(e -> Objects.nonNull(e))
                .collect(Collectors.toMap(Role::getCodeName, Role::getId,(key1, key2) -> key2));
        roleCodeCache.set(roleMap);
        // menu ids come as numbers; the cache holds them as the String ids of the resources
        menuCodeCache.set(menuClient.getMenuCodes().getData().entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> String.valueOf(e.getValue()))));
        // A fresh map per sheet, so rows from an earlier sheet are not carried over.
        datas.set(new LinkedHashMap<>());
    }

    /**
     * rollbackFor Exception makes checked exceptions roll back both batch inserts as well.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void afterHandleSheet(Sheet sheet, ImportResult result) {
        try {
        super.afterHandleSheet(sheet, result);
        Map<String,List<String>> dataMap = datas.get();
        Set<String> keySet = dataMap.keySet();
        List<Permission> permissions = new ArrayList<>();
        List<Privilege> newPrivileges = new ArrayList<>();
        for(String roleId:keySet){
            List<String> menuIds = dataMap.get(roleId);
            // Menu ids are resolved to entity resource ids first; default privileges are then
            // looked up only for those resources.
            List<String> entityResourceIds = entityResourceServiceImpl.getResourceIdsByEntityIds(menuIds);
            List<Privilege> privileges = privilegeServiceImpl.getDefaultPrivileges(entityResourceIds);
            Map<String, String> privilegeMap = privileges.stream()
                    .collect(Collectors.toMap(Privilege::getResourceId,Privilege::getId));
            // a privilege created for an earlier role's resource serves this role too
            newPrivileges.forEach(p -> privilegeMap.putIfAbsent(p.getResourceId(), p.getId()));
            for(String resourceId:entityResourceIds){
                Permission permission = new Permission();
                // Random UUID with the hyphens removed, giving a 32-character hex id.
                permission.setId(StringUtils.remove(UUID.randomUUID().toString(),"-"));
                if(privilegeMap.get(resourceId)!=null){
                    permission.setPrivilegeId(privilegeMap.get(resourceId));
                }else{
                    // no default privilege for this resource yet, create one
                    permission.setPrivilegeId(StringUtils.remove(UUID.randomUUID().toString(),"-"));
                    Privilege privilege = new Privilege();
                    privilege.setResourceType(EntityResource.class.getName());
                    privilege.setId(permission.getPrivilegeId());
                    privilege.setResourceId(resourceId);
                    newPrivileges.add(privilege);
                }
                permission.setSourceId(roleId);
                permission.setSourceType(Role.class.getName());
                permissions.add(permission);

            }
        }
        // Permissions and the privileges created above are written in the same transaction.
        permissionServiceImpl.batchInsert(permissions);
        privilegeServiceImpl.batchInsert(newPrivileges);
        } finally {
            datas.remove();
            roleCodeCache.remove();
            menuCodeCache.remove();
        }
    }

    public boolean handleHeaderRows() {
        return false;
    }

    public boolean skipOnRowFail() {
        return true;
    }

    public Integer getFailCellNum() {
        return 4;
    }

    public boolean handleRowException() {
        return true;
    }
}
