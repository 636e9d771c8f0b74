package com.renrelin.msf.workflow.param;

/**
 * 流程表单查询参数
 */
public class ProcessFormListParam extends CodeNameListParam {
}
