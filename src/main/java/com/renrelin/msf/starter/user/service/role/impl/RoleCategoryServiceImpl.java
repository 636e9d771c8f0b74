/*
 * Implements role-category queries with tk.mybatis Example criteria. The paged search filters on
 * code and name. The user lookup goes from a category code to its category ids, then to the
 * non-deleted roles in those categories, then to their members of type User, and returns an empty
 * list as soon as any step finds nothing. The validateData override keeps category names and codes
 * unique.
 */
package com.renrelin.msf.starter.user.service.role.impl;

import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.commons.base.util.PageUtils;
import com.renrelin.msf.commons.base.util.SqlUtils;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.starter.user.mapper.role.RoleCategoryMapper;
import com.renrelin.msf.starter.user.mapper.role.RoleMapper;
import com.renrelin.msf.starter.user.model.role.Role;
import com.renrelin.msf.starter.user.model.role.RoleCategory;
import com.renrelin.msf.starter.user.model.role.RoleMember;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;
import com.renrelin.msf.starter.user.service.role.RoleCategoryService;
import com.renrelin.msf.starter.user.service.role.RoleMemberService;
import com.renrelin.msf.starter.user.service.user.UserService;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

@Service
public class RoleCategoryServiceImpl extends BaseServiceImpl<RoleCategory> implements RoleCategoryService {

    @Autowired
    private RoleCategoryMapper roleCategoryMapper;
    @Autowired
    private RoleMapper roleMapper;
    @Autowired
    private RoleMemberService roleMemberServiceImpl;
    @Autowired
    private UserService userServiceImpl;

    @Override
    public PageDataModel<RoleCategory> selectByExample(String code, String name, PageModel pageModel) {
        // Sets paging and sorting from pageModel before the select below runs; getPageDataModel
        // then wraps that select's result together with pageModel.
        PageUtils.sortAndPagination(pageModel, RoleCategory.class);
        Example example = new Example(RoleCategory.class);
        Example.Criteria criteria = example.createCriteria();
        // A null or empty filter adds no condition, so when both filters are empty every category
        // is paged.
        if (StringUtils.isNotEmpty(code)) {
            criteria.andLike("code", SqlUtils.matchAnywhere(code));
        }
        if (StringUtils.isNotEmpty(name)) {
            criteria.andLike("name", SqlUtils.matchAnywhere(name));
        }
        return PageUtils.getPageDataModel(pageModel, roleCategoryMapper.selectByExample(example));
    }

    @Override
    public List<String> selectUserIdsByCode(String code) {
        // First step: the ids of categories whose code equals the argument exactly. Only the id
        // column is selected because nothing else is read.
        List<String> categoryIds = roleCategoryMapper.selectByExample(Example.builder(RoleCategory.class).select("id")
                .where(Sqls.custom().andEqualTo("code", code)).build())
                .stream().map(EntityImpl::getId).collect(Collectors.toList());
        // Returns a new empty list here, so the andIn below is never given an empty collection.
        if (CollectionUtils.isEmpty(categoryIds)) {
            return Lists.newArrayList();
        }
        // Second step: roles in any of those categories that are not flagged deleted. Deleted
        // roles therefore no longer bring in their members.
        List<String> roleIds = roleMapper.selectByExample(Example.builder(Role.class).select("id")
                .where(Sqls.custom().andIn("roleCategoryId", categoryIds).andEqualTo("deleted", false)).build())
                .stream().map(EntityImpl::getId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(roleIds)) {
            return Lists.newArrayList();
        }
        // Third step: members of those roles whose memberType is User's class name, which leaves
        // out other member kinds. distinct removes repeats; for example, if roles R1 and R2 both
        // link user U, U appears only once.
        return roleMemberServiceImpl.selectByExample(Example.builder(RoleMember.class).select("memberId")
                .where(Sqls.custom().andIn("roleId", roleIds).andEqualTo("memberType", User.class.getName())).build())
                .stream().map(RoleMember::getMemberId).distinct().collect(Collectors.toList());
    }

    @Override
    public List<UserVo> selectUsersByCode(String code) {
        List<String> userIds = selectUserIdsByCode(code);
        // Skips the user query when no ids were found and returns a new empty list instead.
        return CollectionUtils.isEmpty(userIds) ? Lists.newArrayList() : userServiceImpl.selectUserVoByIds(userIds);
    }

    @Override
    public List<Map<String, Object>> selectAllRoleCategories() {
        // Builds one two-key map per category, in the order selectAll returns them; for example, a
        // category with id c1 named Admin gives {value=c1, label=Admin}.
        return roleCategoryMapper.selectAll().stream().map(category -> {
            Map<String, Object> map = new HashMap<>(16);
            map.put("value", category.getId());
            map.put("label", category.getName());
            return map;
        }).collect(Collectors.toList());
    }

    @Override
    protected void validateData(RoleCategory roleCategory) {
        // Name and code are each unique; a null value (partial update) is not checked.
        validateUnique(RoleCategory.class, roleCategory, "name", roleCategory.getName(),
                UserApiResultCode.ROLECATEGORY_NAME_EXISTS);
        validateUnique(RoleCategory.class, roleCategory, "code", roleCategory.getCode(),
                UserApiResultCode.ROLECATEGORY_CODE_EXISTS);
    }
}
