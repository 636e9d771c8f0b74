package com.renrelin.msf.starter.user.service.user;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.starter.user.model.user.UserType;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;

import java.util.List;

/**
 * Links between users and the objects (typeId) of a business type. getRelatedUserIds and
 * disassociateWithUser take several type ids.
 */
public interface UserTypeService extends BaseService<UserType> {
    void relateWithUser(String userId, String businessType, String typeId);
    UserVo getRelatedUser(String businessType, String typeId);
    String getUserTypeId(String businessType, String userId);
    String getRelatedUserId(String businessType, String typeId);
    List<String> getRelatedUserIds(String businessType, List<String> typeIds);
    void disassociateWithUser(String businessType, List<String> typeIds);
}
