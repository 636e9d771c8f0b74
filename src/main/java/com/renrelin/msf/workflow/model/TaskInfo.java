package com.renrelin.msf.workflow.model;

/**
 * 任务实例的公共字段, shared by Task and HistoricTask.
 */
public class TaskInfo {
    // 任务ID
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
