package com.renrelin.msf.starter.user.service.role.impl;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.commons.poi.importer.AbstractImportExcelRowHandler;
import com.renrelin.msf.commons.poi.importer.ImportResult;
import com.renrelin.msf.commons.poi.util.ExcelUtils;
import com.renrelin.msf.starter.user.model.role.Role;
import com.renrelin.msf.starter.user.model.role.RoleCategory;
import com.renrelin.msf.starter.user.model.role.RoleType;
import com.renrelin.msf.starter.user.service.role.RoleCategoryService;
import com.renrelin.msf.starter.user.service.role.RoleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

/**
 * Imports roles (RoleController /api/role/import), one per row, in the columns of the role export
 * template: name, code, role group (RoleType value or name), category name, description, and the
 * company id (not read under structure 1). A row is refused when its code is already taken by a
 * role that is not deleted (per company, or anywhere under structure 1).
 */
@Component
public class RoleImportExcelHandler extends AbstractImportExcelRowHandler {

    @Autowired
    private RoleService roleServiceImpl;
    @Autowired
    private RoleCategoryService roleCategoryServiceImpl;
    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    /**
     * Per-thread state for one sheet: the taken role codes, category name to id, and the roles
     * read so far. beforeHandleSheet fills them and afterHandleSheet removes them.
     */
    private ThreadLocal<Set<String>> roleCodeCache = new ThreadLocal<>();
    private ThreadLocal<Map<String, String>> roleCategoryCache = new ThreadLocal<>();
    private ThreadLocal<List<Role>> datas = new ThreadLocal<>();

    @Override
    public String handleRow(Row row) {
        String name = ExcelUtils.readCellString(row.getCell(0));
        String codeName = ExcelUtils.readCellString(row.getCell(1));
        String type = ExcelUtils.readCellString(row.getCell(2));
        String category = ExcelUtils.readCellString(row.getCell(3));
        String companyId = withoutDept() ? null : ExcelUtils.readCellString(row.getCell(5));
        if (StringUtils.isBlank(name)) {
            return "角色名不能为空";
        }
        if (StringUtils.isBlank(codeName)) {
            return "角色代码不能为空";
        }
        if (!withoutDept() && StringUtils.isBlank(companyId)) {
            return "所属公司不能为空";
        }
        RoleType roleType = StringUtils.isBlank(type) ? RoleType.INTERNAL : Arrays.stream(RoleType.values())
                .filter(t -> t.getValue().equals(type) || t.getName().equals(type)).findFirst().orElse(null);
        if (roleType == null) {
            return "角色组不存在";
        }
        String roleCategoryId = StringUtils.isBlank(category) ? null : roleCategoryCache.get().get(category);
        if (StringUtils.isNotBlank(category) && roleCategoryId == null) {
            return "角色分类不存在";
        }
        if (!roleCodeCache.get().add(codeKey(companyId, codeName))) {
            return "角色代码已存在";
        }
        UserInfo user = roleServiceImpl.getLoggedInUser();
        Role role = new Role();
        role.setId(StringUtils.remove(UUID.randomUUID().toString(), "-"));
        role.setName(name);
        role.setCodeName(codeName);
        role.setType(roleType.getValue());
        role.setRoleCategoryId(roleCategoryId);
        role.setDescription(ExcelUtils.readCellString(row.getCell(4)));
        role.setCompanyId(companyId);
        role.setOrgId(roleServiceImpl.getOrgId());
        if (user != null) {
            role.setTenantId(user.getTenantId());
            role.setCreatedBy(user.getId());
        }
        role.setCreatedDate(new Date());
        role.setLastModified(role.getCreatedDate());
        datas.get().add(role);
        return null;
    }

    @Override
    protected void beforeHandleSheet(Sheet sheet) {
        super.beforeHandleSheet(sheet);
        List<Role> roles = roleServiceImpl.selectByExample(Example.builder(Role.class)
                .select("codeName").select("companyId")
                .where(Sqls.custom().andIsNotNull("codeName").andEqualTo("deleted", false)).build());
        roleCodeCache.set(roles.stream().map(r -> codeKey(r.getCompanyId(), r.getCodeName())).collect(Collectors.toCollection(HashSet::new)));
        List<RoleCategory> categories = roleCategoryServiceImpl.selectAll();
        roleCategoryCache.set(categories.stream()
                .collect(Collectors.toMap(RoleCategory::getName, RoleCategory::getId, (id1, id2) -> id1)));
        datas.set(new ArrayList<>());
    }

    @Override
    public void afterHandleSheet(Sheet sheet, ImportResult result) {
        super.afterHandleSheet(sheet, result);
        roleServiceImpl.batchInsert(datas.get());
        datas.remove();
        roleCodeCache.remove();
        roleCategoryCache.remove();
    }

    private boolean withoutDept() {
        return Integer.valueOf(1).equals(commonsBaseProperties.getStructure());
    }

    private String codeKey(String companyId, String codeName) {
        return withoutDept() ? codeName : companyId + ":" + codeName;
    }

    @Override
    public Integer getFailCellNum() {
        return 6;
    }
}
