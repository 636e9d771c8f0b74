/*
 * MyBatis mapper for users, tagged with OrgFilter for platform_user: BaseMapper operations plus
 * UserVo lookups by id, by example fields or by an id list, and raw-row queries by org that
 * include roles or privileges.
 */
package com.renrelin.msf.starter.user.mapper.user;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.commons.base.support.interceptor.OrgFilter;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;

import java.util.LinkedHashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@OrgFilter("platform_user")
public interface UserMapper extends BaseMapper<User> {

    UserVo selectUserVoById(@Param("id") String id);

    List<UserVo> selectVoByExample(@Param("fullName") String fullName, @Param("loginName") String loginName,
                                   @Param("businessType") String businessType);

    /**
     * 用户组织查询包含角色
     *
     * @param org
     */
    List<LinkedHashMap<String, Object>> selectUserRole(@Param("org") String org);

    /**
     * 用户组织查询包含受权
     *
     * @param org
     */
    List<LinkedHashMap<String, Object>> selectUserPrivilege(@Param("org") String org);

    /**
     * Batch counterpart of selectUserVoById; the id list is exposed as userIds.
     */
    List<UserVo> selectUserVoByIds(@Param("userIds") List<String> userIds);

}
