package com.renrelin.msf.workflow.param;

/**
 * 历史任务查询参数
 */
public class HistoricTaskQueryParam extends AbstractTaskInfoQueryParam<HistoricTaskQueryParam> {
}
