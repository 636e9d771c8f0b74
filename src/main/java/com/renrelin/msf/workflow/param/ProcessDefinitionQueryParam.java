package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 流程定义查询参数
 */
public class ProcessDefinitionQueryParam extends PageModel {
}
