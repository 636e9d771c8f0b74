package com.renrelin.msf.workflow.model.mq;

/**
 * 流程中业务实体的事件
 */
public class BaseEntityEvent {
}
