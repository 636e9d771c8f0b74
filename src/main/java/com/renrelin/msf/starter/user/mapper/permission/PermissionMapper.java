/*
 * MyBatis mapper for permission rows; besides the BaseMapper operations it adds a batch insert
 * that exposes its list as permissions and returns the count inserted.
 */
package com.renrelin.msf.starter.user.mapper.permission;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.starter.user.model.permission.Permission;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PermissionMapper extends BaseMapper<Permission> {

    /**
     * 批量新增权限(mybatis langurage)
     *
     * @param permissions
     * @return 新增个数
     */
    int batchInsert(@Param("permissions") List<Permission> permissions);

}
