package com.renrelin.msf.workflow.param;

/**
 * 跳转任务参数
 */
public class TaskJumpParam extends TaskFinParam {
    // 跳转到的节点Key
    private String targetNodeKey;

    public String getTargetNodeKey() {
        return targetNodeKey;
    }

    public void setTargetNodeKey(String targetNodeKey) {
        this.targetNodeKey = targetNodeKey;
    }
}
