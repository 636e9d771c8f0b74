package com.renrelin.msf.workflow.model.mq;

/**
 * 任务中止事件
 */
public class TaskDeletedEvent extends TaskCompletedEvent {
}
