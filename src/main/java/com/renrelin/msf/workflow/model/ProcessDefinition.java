package com.renrelin.msf.workflow.model;

/**
 * 流程定义
 */
public class ProcessDefinition {
}
