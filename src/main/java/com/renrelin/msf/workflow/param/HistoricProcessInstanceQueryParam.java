package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 历史流程实例查询参数
 */
public class HistoricProcessInstanceQueryParam extends PageModel {
}
