package com.renrelin.msf.workflow.model;

/**
 * 业务实体的流程实例
 */
public class EntityProcessInstance {
}
