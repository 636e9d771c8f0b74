package com.renrelin.msf.workflow.param;

/**
 * 挂起、激活流程定义参数
 */
public class ProcessDefinitionStatusParam {
}
