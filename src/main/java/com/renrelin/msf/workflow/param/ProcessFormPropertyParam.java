package com.renrelin.msf.workflow.param;

/**
 * 流程表单属性参数
 */
public class ProcessFormPropertyParam extends CodeNamePropertyParam {
}
