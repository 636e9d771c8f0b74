package com.renrelin.msf.workflow.model.mq;

/**
 * 任务回退事件
 */
public class TaskRollbackEvent extends TaskCompletedEvent {
}
