package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 业务实体流程日志查询参数
 */
public class EntityProcessInstanceListLogParam extends PageModel {
}
