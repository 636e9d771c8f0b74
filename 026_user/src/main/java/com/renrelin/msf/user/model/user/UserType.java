package com.renrelin.msf.user.model.user;

import com.renrelin.msf.commons.model.base.BusinessEntityWithOrganization;

/**
 * 用户与业务类型对象的关联.
 */
public class UserType extends BusinessEntityWithOrganization {

    private String userId;
    private String typeId;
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
