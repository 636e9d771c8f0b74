package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 按用户查询任务参数
 */
public class TaskForUserParam extends PageModel {
}
