/*
 * Role service built on BaseServiceImpl. It reads role view objects with a resolved type name,
 * pages and exports role lists, soft-deletes roles and copies a template role's privileges on
 * insert. It also manages which users belong to roles and which roles hold permissions on an
 * entity's resources. getStructure() decides the mode in several methods: when it is not 1, a
 * companyId is required and code names are checked per company; when it is 1, companyId may be
 * empty and exports use the template without departments.
 */
package com.renrelin.msf.starter.user.service.role.impl;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.commons.base.util.BusinessPreconditions;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.base.util.PageUtils;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.commons.model.user.Resource;
import com.renrelin.msf.commons.poi.exporter.ExportEntity;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.renrelin.msf.starter.core.service.menu.MenuItemService;
import com.renrelin.msf.starter.user.mapper.role.RoleMapper;
import com.renrelin.msf.starter.user.model.permission.Permission;
import com.renrelin.msf.starter.user.model.role.Role;
import com.renrelin.msf.starter.user.model.role.RoleMember;
import com.renrelin.msf.starter.user.model.role.RoleType;
import com.renrelin.msf.starter.user.model.role.RoleVo;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.service.permission.EntityResourceService;
import com.renrelin.msf.starter.user.service.permission.PermissionService;
import com.renrelin.msf.starter.user.service.permission.PrivilegeService;
import com.renrelin.msf.starter.user.service.permission.ResourceService;
import com.renrelin.msf.starter.user.service.role.RoleMemberService;
import com.renrelin.msf.starter.user.service.role.RoleService;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

@Service
public class RoleServiceImpl extends BaseServiceImpl<Role> implements RoleService {

    private final Logger logger = LoggerFactory.getLogger(RoleServiceImpl.class);

    @Autowired
    private RoleMapper roleMapper;
    @Autowired
    private RoleMemberService roleMemberServiceImpl;

    /**
     * Classpath template locations; exportRoles picks one of the two role templates depending on
     * getStructure().
     */
    @Value("${export.template.role}")
    private String roleTemplate;

    @Value("${export.template.role-exclude-department}")
    private String roleWithoutDeptTemplate;

    @Value("${export.name.role}")
    private String exportName;

    @Value("${export.template.rolePrivilege}")
    private String privilegeExportTemplate;

    @Value("${export.name.rolePrivilege}")
    private String privilegeExportName;

    @Autowired
    private PermissionService permissionServiceImpl;

    @Autowired
    private PrivilegeService privilegeServiceImpl;

    @Autowired
    private ResourceService resourceServiceImpl;

    @Autowired
    private EntityResourceService entityResourceServiceImpl;

    @Autowired
    MenuItemService menuItemServiceImpl;

    @Override
    public RoleVo selectVoById(String id) {
        logger.info("RoleServiceImpl -> selectVoById() starts:{}", id);
        RoleVo roleVo = roleMapper.selectRoleVoById(id);
        if(roleVo!=null){
            roleVo.setTypeName(RoleType.getName(roleVo.getType()));
        }
        logger.info("RoleServiceImpl -> selectVoById() ends:{}", roleVo);
        return roleVo;
    }

    @Override
    public PageDataModel<RoleVo> selectVoByExample(String companyId, String name, String roleCategoryId,
                                                   Boolean systemDefault, PageModel pageModel) {
        logger.info("RoleServiceImpl -> selectVoByExample() starts...");
        // companyId is required only when the structure is not 1; with structure 1 it may be empty
        // and is passed on as is.
        if(getStructure() != 1){
            BusinessPreconditions.checkArgument( StringUtils.isNotEmpty(companyId),
                    MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL,"companyId") );
        }
        // pageModel is applied before the mapper query and used again afterwards to wrap the
        // fetched rows into the page result.
        PageUtils.sortAndPagination(pageModel, Role.class);
        List<RoleVo> roleVos = roleMapper.selectRoleVoByExample(companyId, name, roleCategoryId, systemDefault);
        for(RoleVo roleVo : roleVos){
            roleVo.setTypeName(RoleType.getName(roleVo.getType()));
        }
        PageDataModel<RoleVo> pageDataModel = PageUtils.getPageDataModel(pageModel, roleVos);
        logger.info("RoleServiceImpl -> selectVoByExample ends: {}", pageDataModel.getRows());
        return pageDataModel;
    }
    /**
     * The privilege copy happens only when the insert affected at least one row and initRoleId is
     * set. Because the method is transactional, a failed copy also undoes the new role.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int insert(Role role) {
        int sum = super.insert(role);
        if(sum > 0 && StringUtils.isNotEmpty(role.getInitRoleId())){
            copyRolePrivileges(role.getId(), role.getInitRoleId());
        }
        return sum;
    }

    /**
     * Every privilege id held by the template role becomes a new Permission row pointing at the
     * new role, with Role's class name as source type.
     */
    private void copyRolePrivileges(String roleId, String initRoleId) {
        List<String> privilegeIds = permissionServiceImpl.getPrivilegeIdsByRoleId(initRoleId);
        List<Permission> permissions = new ArrayList<>();
        for (String privilegeId : privilegeIds){
            Permission permission = new Permission();
            permission.setPrivilegeId(privilegeId);
            permission.setSourceId(roleId);
            permission.setSourceType(Role.class.getName());
            permissions.add(permission);
        }
        permissionServiceImpl.batchInsert(permissions);
    }

    /**
     * Soft delete: only deleted is set to true. type and systemDefault are explicitly nulled so
     * that the selective update leaves those columns untouched for every id in the list.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int batchDelete(List<String> ids) {
        Role role = new Role();
        role.setType(null);
        role.setSystemDefault(null);
        role.setDeleted(true);
        return roleMapper.updateByExampleSelective(role,
                Example.builder(Role.class).where(Sqls.custom().andIn("id", ids)).build());
    }

    @Override
    public Workbook exportRoles(String companyId, String name, String roleCategoryId, Boolean systemDefault) {
        try{
            List<LinkedHashMap<String, Object>> list = null;
            String template = "";
            // Structure 1 uses the query and template without department; otherwise companyId must
            // be present before the company-scoped query runs.
            if(this.getStructure() == 1) {
                list = roleMapper.selectRolesWithoutDept(name, roleCategoryId, systemDefault);
                template = roleWithoutDeptTemplate;
            } else {
                BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(companyId),
                        MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "companyId"));
                list = roleMapper.selectRoles(companyId, name, roleCategoryId, systemDefault);
                template = roleTemplate;
            }
            List<Object[]> datas = new ArrayList<>();
            // Each row map's values become one array in the map's insertion order, so the column
            // order in the sheet follows the order of the query's result columns.
            for (LinkedHashMap<String, Object> map : list){
                datas.add(map.values().toArray());
            }
            ExportEntity excelExporter = new ExportEntity(new ClassPathResource(template), datas);
            excelExporter.setExportName(exportName);
            return excelExporter.export();
        }
        catch (Exception e){
            logger.error("Export roles fail.", e);
            throw  MessageUtils.buildException(UserApiResultCode.ROLE_EXPORT_ROLES_FAIL);
        }
    }

    @Override
    public Workbook exportRolePrivileges(String companyId, String name, String roleCategoryId, Boolean systemDefault) {
        try{
            // Unlike exportRoles, a single query serves both structures; only the companyId
            // requirement depends on the structure.
            if(this.getStructure() != 1) {
                BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(companyId),
                        MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "companyId"));
            }
            List<LinkedHashMap<String, Object>> list = roleMapper.selectRolePrivileges(companyId, name, roleCategoryId, systemDefault);
            List<Object[]> datas = new ArrayList<>();
            for (LinkedHashMap<String, Object> map : list){
                datas.add(map.values().toArray());
            }
            ExportEntity excelExporter = new ExportEntity(new ClassPathResource(privilegeExportTemplate), datas);
            excelExporter.setExportName(privilegeExportName);
            return excelExporter.export();
        }
        catch (Exception e){
            logger.error("Export role privileges fail.", e);
            throw  MessageUtils.buildException(UserApiResultCode.ROLE_EXPORT_ROLEPRIVILEGES_FAIL);
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int setRolePrivileges(String roleId, List<String> entityIds) {
        return permissionServiceImpl.setPrivileges(entityIds, Role.class.getName(), roleId);
    }

    @Override
    public List<ZtreeNode> getRolePrivileges(String roleId) {
        // The entity ids of resources already granted to the role are gathered first; menu tree
        // nodes whose id is among them get marked chosen.
        List<String> resources = resourceServiceImpl.getResourcesBySourceId(roleId).stream().
                map(Resource::getEntityId).collect(Collectors.toList());
        List<ZtreeNode> ztreeNodes = menuItemServiceImpl.getMenuTree();
        setZtreeNodeChosen(ztreeNodes, resources);
        return ztreeNodes;
    }

    /**
     * Walks the tree depth-first and marks matching nodes at every level, changing the given nodes
     * in place.
     */
    private void setZtreeNodeChosen(List<ZtreeNode> ztreeNodes, List<String> resources) {
        for(ZtreeNode ztreeNode : ztreeNodes){
            if(resources.contains(ztreeNode.getId())){
                ztreeNode.setChosen(true);
            }
            if(CollectionUtils.isNotEmpty(ztreeNode.getChildren())){
                setZtreeNodeChosen(ztreeNode.getChildren(), resources);
            }
        }
    }

    @Override
    public int addRoleMembers(String userId, List<String> roleIds) {
        List<RoleMember> roleMembers = new ArrayList<>();
        // A blank userId returns 0 before roleIds is read; an empty roleIds list also returns 0
        // without calling batchInsert.
        if(StringUtils.isEmpty(userId)){
            return 0;
        }
        for(String roleId : roleIds){
            RoleMember roleMember = new RoleMember();
            roleMember.setRoleId(roleId);
            roleMember.setMemberId(userId);
            roleMember.setMemberType(User.class.getName());
            roleMembers.add(roleMember);
        }
        return CollectionUtils.isEmpty(roleMembers) ? 0 : roleMemberServiceImpl.batchInsert(roleMembers);
    }

    @Override
    public List<RoleVo> getRoleMembers(String userId) {

        // Only memberships whose member type is User are considered; no role ids gives an empty
        // list without a role query.
        List<String> roleIds = roleMemberServiceImpl.getRoleIds(userId, User.class.getName());
        if (CollectionUtils.isEmpty(roleIds)) {
            return Lists.newArrayList();
        }
        return roleMapper.selectRoleVoByIds(roleIds);
    }

    @Override
    public int deleteRoleMembers(String userId, List<String> roleIds) {
        if(CollectionUtils.isEmpty(roleIds)){
            return 0;
        }
        // Finds membership row ids for this user limited to the given roles and to the User member
        // type, then deletes those rows by id.
        List<String> ids = roleMemberServiceImpl.
                selectByExample(Example.builder(RoleMember.class).select("id")
                        .where(Sqls.custom().andIn("roleId", roleIds)
                                .andEqualTo("memberType", User.class.getName())
                                .andEqualTo("memberId", userId))
                        .build()).stream().map(RoleMember::getId).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(ids)){
            return 0;
        }
        return roleMemberServiceImpl.batchDelete(ids);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchInsert(List<Role> roles) {
        // A null or empty list returns 0 without reaching the mapper.
        return CollectionUtils.isEmpty(roles) ? 0 : roleMapper.batchInsert(roles);
    }

    @Override
    public List<RoleVo> getRoleResource(String entityId, String entityName) {
        List<String> roleIds = resourceServiceImpl.getRoleIdsByResourceId(entityId, entityName);
        if(CollectionUtils.isEmpty(roleIds)){
            return Lists.newArrayList();
        }
        return roleMapper.selectRoleVoByIds(roleIds);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int addRoleResource(String entityId, List<String> roleIds){
        // Nothing is inserted when the entity has no resources. Otherwise the resource ids and
        // role ids are handed to PermissionService together with Role's class name as source type.
        List<String> resourceIds = entityResourceServiceImpl.getResourceIdsByEntityId(entityId);
        return CollectionUtils.isEmpty(resourceIds) ? 0 :
                permissionServiceImpl.batchInsert(resourceIds,Role.class.getName(),roleIds);

    }

    @Override
    public int deleteRoleResource(String entityId, List<String> roleIds){
        if(CollectionUtils.isEmpty(roleIds)){
            return 0;
        }
        List<String> resourceIds = entityResourceServiceImpl.getResourceIdsByEntityId(entityId);
        List<String> privilegeIds = privilegeServiceImpl.selectPrivilegeIdByResourceIds(resourceIds);
        if(CollectionUtils.isEmpty(privilegeIds)){
            return 0;
        }
        List<String> ids = permissionServiceImpl.selectByExample(Example.builder(Permission.class).select("id")
                .where(Sqls.custom().andIn("sourceId", roleIds)
                        .andIn("privilegeId", privilegeIds)).build())
                .stream().map(Permission::getId).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(ids)){
            return 0;
        }
        return permissionServiceImpl.batchDelete(ids);
    }

    @Override
    public List<String> getUserIds(String roleId) {
        return roleMemberServiceImpl.getMemberIds(roleId, User.class.getName());
    }

    @Override
    public List<String> getUserIdsByRoleCode(String codeName, String org) {
        List<Role> roles = roleMapper.selectByExample(Example.builder(Role.class)
                .where(Sqls.custom().andEqualTo("codeName", codeName)
                        .andEqualTo("orgId", org)
                        .andEqualTo("deleted", false)).build());
        if(CollectionUtils.isEmpty(roles)){
            return Lists.newArrayList();
        }
        // When several undeleted roles in the org share the code name, only the first one returned
        // supplies the members.
        return roleMemberServiceImpl.getMemberIds(roles.get(0).getId(), User.class.getName());
    }

    @Override
    protected void validateData(Role role) {
        // With structure other than 1, the code name must be unique among undeleted roles of the
        // same company, excluding the role itself; a null id becomes an empty string so a new role
        // is compared against every row. With structure 1 validateUnique is used instead, without
        // any company condition.
        if(this.getStructure() != 1) {
            BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(role.getCompanyId()),
                    MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "companyId"));
            Sqls sqls = Sqls.custom().andNotEqualTo("id", StringUtils.defaultString(role.getId()))
                    .andEqualTo("codeName", role.getCodeName())
                    .andEqualTo("companyId", role.getCompanyId())
                    .andEqualTo("deleted", false);
            validateBySqls(Role.class, sqls, UserApiResultCode.ROLE_CODENAME_EXISTS,
                    role.getCodeName());
        } else {
            validateUnique(Role.class, role, "codeName", role.getCodeName(),
                    UserApiResultCode.ROLE_CODENAME_EXISTS, true);
        }

    }
}
