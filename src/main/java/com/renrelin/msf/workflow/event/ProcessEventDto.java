package com.renrelin.msf.workflow.event;

/**
 * 流程事件内容
 */
public class ProcessEventDto {
}
