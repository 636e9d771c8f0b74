/*
 * Carries a request to push a list of entity ids to a list of target tenants, with a flag for
 * whether existing data is overwritten; bean validation rejects it when either id list is null or
 * empty.
 */
package com.renrelin.msf.core.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;

public class IssuedDto {
    @NotEmpty
    @ApiModelProperty("需要下发的目标租户id")
    private List<Long> targetTenantIds;
    @NotEmpty
    @ApiModelProperty("需要下发的配置id")
    private List<Long> entityIds;
    /**
     * Defaults to false when the request omits the flag, but setCover(null) still stores null.
     */
    @ApiModelProperty("是否覆盖")
    private Boolean cover = false;
    public IssuedDto() {
    }

    public List<Long> getTargetTenantIds() {
        return targetTenantIds;
    }

    public void setTargetTenantIds(List<Long> targetTenantIds) {
        this.targetTenantIds = targetTenantIds;
    }

    public List<Long> getEntityIds() {
        return entityIds;
    }

    public void setEntityIds(List<Long> entityIds) {
        this.entityIds = entityIds;
    }

    public Boolean getCover() {
        return cover;
    }

    public void setCover(Boolean cover) {
        this.cover = cover;
    }
}
