package com.renrelin.msf.workflow.param;

/**
 * 编号名称属性参数
 */
public class CodeNamePropertyParam {
}
