/*
 * Adds a community id to the inherited tenant, organization and company ids as the last level of
 * the chain, and unlike the audit fields it shows in Swagger.
 */
package com.renrelin.msf.commons.model.base;

import io.swagger.annotations.ApiModelProperty;

/**
 * [描述]: 带社区的业务实体基类.
 */
public class BusinessEntityWithCommunity extends BusinessEntityWithCompany {

    private static final long serialVersionUID = -4936005271734462398L;

    @ApiModelProperty(value = "社区ID")
    private String communityId;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
