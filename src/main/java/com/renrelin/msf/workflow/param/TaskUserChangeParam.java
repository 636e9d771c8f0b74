/*
 * Holds the ID of the user a task is changed to, as a nullable Long with no default.
 */
package com.renrelin.msf.workflow.param;

import io.swagger.annotations.ApiModelProperty;

public class TaskUserChangeParam {

    // 变更到的用户ID
    @ApiModelProperty("变更到的用户ID")
    private Long changeUserId;

    public Long getChangeUserId() {
        return changeUserId;
    }

    public void setChangeUserId(Long changeUserId) {
        this.changeUserId = changeUserId;
    }
}
