/*
 * Declares access to the logged-in user, that user's organisation id, and organisation details,
 * either by default or by explicit id.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.org.vo.organization.OrganizationFullVO;

public interface BaseEntityService {

    UserInfo getLoggedInUser();

    Object getLoggedInUserVo();

    Long getOrgId();

    OrganizationFullVO getOrg();

    OrganizationFullVO getOrg(Long orgId);
}
