package com.renrelin.msf.workflow.param;

/**
 * 跳转任务参数
 */
public class TaskJumpParam {
}
