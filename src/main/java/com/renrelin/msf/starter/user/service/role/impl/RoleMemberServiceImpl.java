/*
 * Implements membership lookups as tk.mybatis Example queries that each select a single column and
 * return its distinct values, and adds a transactional batch insert.
 */
package com.renrelin.msf.starter.user.service.role.impl;

import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.starter.user.mapper.role.RoleMemberMapper;
import com.renrelin.msf.starter.user.model.role.RoleMember;
import com.renrelin.msf.starter.user.service.role.RoleMemberService;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

@Service
public class RoleMemberServiceImpl extends BaseServiceImpl<RoleMember> implements RoleMemberService {

    @Autowired
    private RoleMemberMapper roleMemberMapper;

    @Override
    public List<String> getMemberIds(String roleId, String memberType) {
        // Selects only memberId, and distinct removes members linked to the role more than once;
        // for example, rows (r1,u1), (r1,u1) and (r1,u2) give [u1, u2].
        return roleMemberMapper.selectByExample(Example.builder(RoleMember.class).select("memberId")
                .where(Sqls.custom().andEqualTo("roleId", roleId).andEqualTo("memberType", memberType)).build())
                .stream().map(RoleMember::getMemberId).distinct().collect(Collectors.toList());
    }

    @Override
    public List<String> getRoleIds(String memberId, String memberType) {
        // Works the same way as getMemberIds in reverse, selecting roleId for one member of the
        // given type.
        return roleMemberMapper.selectByExample(Example.builder(RoleMember.class).select("roleId")
                .where(Sqls.custom().andEqualTo("memberId", memberId).andEqualTo("memberType", memberType)).build())
                .stream().map(RoleMember::getRoleId).distinct().collect(Collectors.toList());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchInsert(List<RoleMember> roleMembers) {
        // A null or empty list returns 0 without calling the mapper. rollbackFor = Exception.class
        // makes checked exceptions roll back as well, not only runtime ones.
        return CollectionUtils.isEmpty(roleMembers) ? 0 : roleMemberMapper.batchInsert(roleMembers);
    }
}
