/*
 * MyBatis mapper for user-role membership rows; it adds to BaseMapper a batch insert that exposes
 * its list as roleMembers and returns an int.
 */
package com.renrelin.msf.starter.user.mapper.role;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.starter.user.model.role.RoleMember;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RoleMemberMapper extends BaseMapper<RoleMember> {

    /**
     * 批量新增用户与角色的关系(mybatis langurage)
     *
     * @param roleMembers
     * @return int
     */
    int batchInsert(@Param("roleMembers") List<RoleMember> roleMembers);

}
