package com.renrelin.msf.workflow.model.mq;

/**
 * 任务跳转事件
 */
public class TaskJumpEvent extends TaskCompletedEvent {
}
