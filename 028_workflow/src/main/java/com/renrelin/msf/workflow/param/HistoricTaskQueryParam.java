package com.renrelin.msf.workflow.param;

/**
 * 历史任务查询参数
 */
public class HistoricTaskQueryParam extends AbstractTaskInfoQueryParam<HistoricTaskQueryParam> {
    // 是否已办结
    private Boolean finished;

    // 流程是否已结束
    private Boolean processFinished;

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public Boolean getProcessFinished() {
        return processFinished;
    }

    public void setProcessFinished(Boolean processFinished) {
        this.processFinished = processFinished;
    }
}
