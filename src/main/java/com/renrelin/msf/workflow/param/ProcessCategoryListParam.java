package com.renrelin.msf.workflow.param;

/**
 * 流程分类参数
 */
public class ProcessCategoryListParam extends CodeNameListParam {
}
