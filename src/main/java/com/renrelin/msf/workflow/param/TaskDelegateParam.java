package com.renrelin.msf.workflow.param;

/**
 * 委派任务参数
 */
public class TaskDelegateParam {
}
