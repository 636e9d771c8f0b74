package com.renrelin.msf.workflow.param;

/**
 * 流程定义列表参数
 */
public class ProcessDefinitionListParam extends CategoryListParam {
}
