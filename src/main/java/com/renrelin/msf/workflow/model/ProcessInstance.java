package com.renrelin.msf.workflow.model;

/**
 * 流程实例
 */
public class ProcessInstance {
}
