package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 流程模型查询参数
 */
public class ModelQueryParam extends PageModel {
}
