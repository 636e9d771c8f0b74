package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 任务查询参数的公共部分; T is the concrete query type.
 */
public abstract class AbstractTaskInfoQueryParam<T extends AbstractTaskInfoQueryParam<T>> extends PageModel {
}
