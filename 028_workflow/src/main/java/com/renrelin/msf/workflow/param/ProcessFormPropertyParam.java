package com.renrelin.msf.workflow.param;

/**
 * 流程表单属性参数
 */
public class ProcessFormPropertyParam extends CodeNamePropertyParam {
    // 启动表单URL
    private String startFormUrl;

    // 任务表单URL
    private String taskFormUrl;

    public String getStartFormUrl() {
        return startFormUrl;
    }

    public void setStartFormUrl(String startFormUrl) {
        this.startFormUrl = startFormUrl;
    }

    public String getTaskFormUrl() {
        return taskFormUrl;
    }

    public void setTaskFormUrl(String taskFormUrl) {
        this.taskFormUrl = taskFormUrl;
    }
}
