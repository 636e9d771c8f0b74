/*
 * MyBatis mapper for role categories, tagged with OrgFilter for table platform_rolecategory; it
 * adds to BaseMapper a batch insert whose list is named roleCategories.
 */
package com.renrelin.msf.starter.user.mapper.role;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.commons.base.support.interceptor.OrgFilter;
import com.renrelin.msf.starter.user.model.role.RoleCategory;

import java.util.List;

import org.apache.ibatis.annotations.Param;

@OrgFilter("platform_rolecategory")
public interface RoleCategoryMapper extends BaseMapper<RoleCategory> {

    /**
     * 批量新增角色类型
     *
     * @param roleCategories
     * @return
     */
    int batchInsert(@Param("roleCategories") List<RoleCategory> roleCategories);

}
