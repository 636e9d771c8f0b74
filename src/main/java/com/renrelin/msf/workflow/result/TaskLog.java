package com.renrelin.msf.workflow.result;

/**
 * 任务节点日志
 */
public class TaskLog {
}
