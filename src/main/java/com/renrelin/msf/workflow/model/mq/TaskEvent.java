package com.renrelin.msf.workflow.model.mq;

/**
 * 任务事件
 */
public class TaskEvent {
}
