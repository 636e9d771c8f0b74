package com.renrelin.msf.workflow.param;

/**
 * 用户待办任务查询参数
 */
public class TaskFindTodoForUserParam extends TaskForUserParam {
}
