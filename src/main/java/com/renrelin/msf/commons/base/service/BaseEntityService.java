/*
 * Declares access to the logged-in user and organization, for the current session or, via
 * getOrg(String), a given id.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.core.model.organization.Organization;

/**
 * @description 功能描述: 获取当前登录用户及组织信息
 */
public interface BaseEntityService {

    UserInfo getLoggedInUser();

    Object getLoggedInUserVo();

    String getOrgId();

    Organization getOrg();

    Organization getOrg(String orgId);
}
