package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 历史节点实例查询参数
 */
public class HistoricActivityInstanceQueryParam extends PageModel {
}
