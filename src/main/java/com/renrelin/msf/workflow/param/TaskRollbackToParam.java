/*
 * Extends the task-finish parameters with the key of the node a task is rolled back to, which
 * WorkflowUtils.initTaskRollbackToParam fills in.
 */
package com.renrelin.msf.workflow.param;

import io.swagger.annotations.ApiModelProperty;

public class TaskRollbackToParam extends TaskFinParam {

    // 回退到的节点Key
    @ApiModelProperty("回退到的节点Key")
    private String targetNodeKey;

    public String getTargetNodeKey() {
        return targetNodeKey;
    }

    public void setTargetNodeKey(String targetNodeKey) {
        this.targetNodeKey = targetNodeKey;
    }
}
