package com.renrelin.msf.workflow.vo;

/**
 * 业务表单当前任务的办理人
 */
public class TaskAssigneeInfo {
}
