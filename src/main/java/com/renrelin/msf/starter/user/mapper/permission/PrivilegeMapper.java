/*
 * MyBatis mapper for privilege rows; besides the BaseMapper operations it adds a batch insert that
 * exposes its list as privileges and returns the count inserted.
 */
package com.renrelin.msf.starter.user.mapper.permission;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.starter.user.model.permission.Privilege;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PrivilegeMapper extends BaseMapper<Privilege> {

    /**
     * 批量新增权限与privilege关系(mybatis langurage)
     *
     * @param privileges
     * @return 新增个数
     */
    int batchInsert(@Param("privileges") List<Privilege> privileges);

}
