package com.renrelin.msf.workflow.param;

/**
 * 中止流程实例参数
 */
public class ProcessInstanceAbortParam {
}
