package com.renrelin.msf.workflow.param;

/**
 * 签收任务参数
 */
public class TaskClaimParam {
}
