/*
 * MyBatis mapper for user types on platform_usertype, with only the inherited BaseMapper
 * operations.
 */
package com.renrelin.msf.starter.user.mapper.user;

import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.commons.base.support.interceptor.OrgFilter;
import com.renrelin.msf.starter.user.model.user.UserType;

@OrgFilter("platform_usertype")
public interface UserTypeMapper extends BaseMapper<UserType> {
}
