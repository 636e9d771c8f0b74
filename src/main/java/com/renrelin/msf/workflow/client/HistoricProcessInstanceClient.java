/*
 * Declares a Feign client with one call, which posts a HistoricProcessInstanceQueryParam to the
 * workflow service and receives a page of historic process instances.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.HistoricProcessInstance;
import com.renrelin.msf.workflow.param.HistoricProcessInstanceQueryParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The service name resolves from feign.workflow, with the same fallback the other workflow clients
 * use.
 */
@FeignClient(contextId = "WorkflowHistoricProcessInstanceClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface HistoricProcessInstanceClient {
	
	@PostMapping("api/historicProcessInstance/query")
	ApiResponseResult<PageDataModel<HistoricProcessInstance>> query(@RequestBody HistoricProcessInstanceQueryParam queryParam);
	
}
