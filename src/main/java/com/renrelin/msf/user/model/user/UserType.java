/*
 * Links one user to one business-type record by their ids, with businessType labelling the kind of
 * link. All three fields are plain strings that nothing here checks, and the rest of the entity
 * comes from BusinessEntityWithOrganization.
 */
package com.renrelin.msf.user.model.user;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 用户与业务类型对象的关联, as the user service sends it.
 */
@ApiModel(description = "用户类型关联")
public class UserType extends BusinessEntityWithOrganization {

    private static final long serialVersionUID = 3620917765190822473L;

    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "类型ID")
    private String typeId;

    /**
     * A label for the link, kept apart from typeId, which holds the linked record's id.
     */
    @ApiModelProperty(value = "用户类型")
    private String businessType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
