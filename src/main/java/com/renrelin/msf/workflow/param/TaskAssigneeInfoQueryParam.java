package com.renrelin.msf.workflow.param;

/**
 * 业务表单当前办理人查询参数
 */
public class TaskAssigneeInfoQueryParam {
}
