/*
 * Declares a Feign client for historic activity instances on the workflow service. The two POST
 * queries return pages, while detailWaiting and signal address a single instance through a String
 * id in the path. Every result arrives wrapped in ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.HistoricActivityInstance;
import com.renrelin.msf.workflow.model.WaitingActivityInstance;
import com.renrelin.msf.workflow.param.HistoricActivityInstanceListWaitingParam;
import com.renrelin.msf.workflow.param.HistoricActivityInstanceQueryParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "WorkflowHistoricActivityInstanceClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface HistoricActivityInstanceClient {

	@PostMapping("api/historicActivityInstance/query")
	ApiResponseResult<PageDataModel<HistoricActivityInstance>> query(@RequestBody HistoricActivityInstanceQueryParam queryParam);

	@PostMapping("api/historicActivityInstance/listWaiting")
	ApiResponseResult<PageDataModel<WaitingActivityInstance>> listWaiting(@RequestBody HistoricActivityInstanceListWaitingParam listWaitingParam);

	/**
	 * Here the id is a String rather than a Long and is substituted into {id}, so id "a1" requests
	 * api/historicActivityInstance/a1/detailWaiting.
	 */
	@GetMapping("api/historicActivityInstance/{id}/detailWaiting")
	ApiResponseResult<WaitingActivityInstance> detailWaiting(@PathVariable("id") String id);

	/**
	 * Sends a POST with no body, so the path id is the only input; the Boolean in the reply is
	 * handed back to the caller as received.
	 */
	@PostMapping("api/historicActivityInstance/{id}/signal")
	ApiResponseResult<Boolean> signal(@PathVariable("id") String id);

}
