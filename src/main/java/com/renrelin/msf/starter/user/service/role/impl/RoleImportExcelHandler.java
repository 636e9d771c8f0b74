/*
 * Keeps per-thread state across three callbacks that must run in order. beforeHandleSheet loads
 * the codes of existing non-deleted roles, a map from category name to id, and an empty list of
 * roles. handleRow checks each row against that state and adds the roles that pass.
 * afterHandleSheet inserts the collected roles only when the result reports success, and always
 * clears the state.
 */
package com.renrelin.msf.starter.user.service.role.impl;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

/**
 * Imports roles from the rows of the role template: name, code, role group (value or name of a
 * RoleType), category name, description and, unless commons.base.structure is 1, the company id.
 * Rows are checked one by one; the valid ones are inserted together at the end.
 */
@Component("roleImportExcelHandler")
public class RoleImportExcelHandler extends AbstractImportExcelRowHandler {

    @Autowired
    private RoleService roleServiceImpl;
    @Autowired
    private RoleCategoryService roleCategoryServiceImpl;

    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    /**
     * Per sheet: the codes already taken (company id + code), the category ids by name, the roles
     * read so far.
     */
    private ThreadLocal<Set<String>> codes = new ThreadLocal<>();
    /**
     * The fields are ThreadLocals because this component is a singleton shared by concurrent
     * imports. They must be removed after each sheet, or a pooled thread would carry old data into
     * the next import.
     */
    private ThreadLocal<Map<String, String>> categories = new ThreadLocal<>();
    private ThreadLocal<List<Role>> roles = new ThreadLocal<>();

    @Override
    protected void beforeHandleSheet(Sheet sheet) {
        // Keys existing roles with codeKey, selecting only codeName and companyId. The set grows
        // as rows are accepted, so a code repeated inside the sheet is also caught.
        codes.set(roleServiceImpl.selectByExample(Example.builder(Role.class).select("codeName", "companyId")
                .where(Sqls.custom().andEqualTo("deleted", false)).build())
                .stream().map(this::codeKey).collect(Collectors.toCollection(HashSet::new)));
        // When two categories share a name, the merge keeps the first one selectAll returned for
        // that name.
        categories.set(roleCategoryServiceImpl.selectAll().stream()
                .collect(Collectors.toMap(RoleCategory::getName, RoleCategory::getId, (first, second) -> first)));
        roles.set(new ArrayList<>());
    }

    @Override
    public String handleRow(Row row) {
        Role role = new Role();
        role.setName(ExcelUtils.readCellString(row.getCell(0)));
        role.setCodeName(ExcelUtils.readCellString(row.getCell(1)));
        String type = ExcelUtils.readCellString(row.getCell(2));
        String category = ExcelUtils.readCellString(row.getCell(3));
        role.setDescription(ExcelUtils.readCellString(row.getCell(4)));
        if (!isStructureOne()) {
            role.setCompanyId(ExcelUtils.readCellString(row.getCell(5)));
        }
        if (StringUtils.isBlank(role.getName())) {
            return "角色名不能为空";
        }
        if (StringUtils.isBlank(role.getCodeName())) {
            return "角色编码不能为空";
        }
        if (!isStructureOne() && StringUtils.isBlank(role.getCompanyId())) {
            return "公司不能为空";
        }
        // Set.add returns false if the key is already present, so this line both tests and
        // reserves the code. Because the code is reserved before the group and category checks, a
        // row that fails a later check still holds its code, and a later row with the same code is
        // reported as already existing.
        if (!codes.get().add(codeKey(role))) {
            return "角色编码已存在";
        }
        if (StringUtils.isNotBlank(type)) {
            // Matches a cell that holds either a RoleType's value or its name, and in both cases
            // stores getValue().
            RoleType roleType = Arrays.stream(RoleType.values())
                    .filter(t -> type.equals(t.getValue()) || type.equals(t.getName())).findFirst().orElse(null);
            if (roleType == null) {
                return "角色组不存在";
            }
            role.setType(roleType.getValue());
        }
        if (StringUtils.isNotBlank(category)) {
            // A name that is not in the map gives null, which is reported as an unknown category.
            role.setRoleCategoryId(categories.get().get(category));
            if (role.getRoleCategoryId() == null) {
                return "角色分类不存在";
            }
        }
        roles.get().add(role);
        return null;
    }

    @Override
    public void afterHandleSheet(Sheet sheet, ImportResult result) {
        try {
            // When the result does not report success, nothing is inserted. The finally block
            // clears all three ThreadLocals even if batchInsert throws.
            if (result.isSuccess()) {
                roleServiceImpl.batchInsert(roles.get());
            }
        } finally {
            codes.remove();
            categories.remove();
            roles.remove();
        }
    }

    /** Codes are unique per company, or over all roles when structure is 1. */
    private String codeKey(Role role) {
        // For example, company c1 with code admin gives "c1/admin". With structure 1, or with a
        // null company, it gives "/admin".
        return (isStructureOne() ? "" : StringUtils.defaultString(role.getCompanyId())) + '/' + role.getCodeName();
    }

    private boolean isStructureOne() {
        // Comparing with Integer.valueOf(1).equals means a null structure counts as not 1 instead
        // of throwing on unboxing.
        return Integer.valueOf(1).equals(commonsBaseProperties.getStructure());
    }

    @Override
    public Integer getFailCellNum() {
        return 6;
    }
}
