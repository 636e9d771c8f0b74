package com.renrelin.msf.starter.user.service.user;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.starter.user.model.user.UserType;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;

import java.util.List;

/**
 * Lookups take a tenant id. getRelatedUserIds accepts several tenants, and disassociateWithUser
 * takes none.
 */
public interface UserTypeService extends BaseService<UserType> {
    void relateWithUser(String id, String userId, String tenantId);
    UserVo getRelatedUser(String id, String tenantId);
    String getUserTypeId(String id, String tenantId);
    String getRelatedUserId(String id, String tenantId);
    List<String> getRelatedUserIds(String id, List<String> tenantIds);
    void disassociateWithUser(String id, List<String> userIds);
}
