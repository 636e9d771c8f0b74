/*
 * A row of platform_rolemember linking one member, by id and class name, to one role.
 */
package com.renrelin.msf.starter.user.model.role;

import com.renrelin.msf.commons.model.base.EntityImpl;

import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 角色成员: memberType holds the member's class name (User).
 */
@Table(name = "platform_rolemember")
@NameStyle(Style.normal)
public class RoleMember extends EntityImpl<String> {

    private static final long serialVersionUID = -4404113474520617346L;

    /**
     * Id of the role; no constraint here ties it to an existing Role.
     */
    private String roleId;

    private String memberId;

    /**
     * Paired with memberId, since the id alone does not say which kind of entity it belongs to.
     */
    private String memberType;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
