/*
 * Reads and writes role memberships, where memberType holds the member's class name, so the same
 * rows can link roles to more than one kind of member.
 */
package com.renrelin.msf.starter.user.service.role;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.starter.user.model.role.RoleMember;

import java.util.List;

public interface RoleMemberService extends BaseService<RoleMember> {

    /**
     * 角色下某类成员的id
     */
    List<String> getMemberIds(String roleId, String memberType);

    /**
     * 成员所属角色的id
     */
    List<String> getRoleIds(String memberId, String memberType);

    int batchInsert(List<RoleMember> roleMembers);
}
