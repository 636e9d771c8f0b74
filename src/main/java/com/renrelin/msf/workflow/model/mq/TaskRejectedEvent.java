package com.renrelin.msf.workflow.model.mq;

/**
 * 任务拒绝事件
 */
public class TaskRejectedEvent extends TaskCompletedEvent {
}
