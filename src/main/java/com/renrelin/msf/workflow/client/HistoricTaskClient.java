/*
 * Declares a Spring Cloud OpenFeign client that reads paged historic task records from the
 * workflow service. Both methods send their filter object as a JSON POST body and get back a
 * PageDataModel wrapped in ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.HistoricTask;
import com.renrelin.msf.workflow.param.HistoricTaskListParam;
import com.renrelin.msf.workflow.param.HistoricTaskQueryParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The contextId keeps this client's bean apart from the other clients that share the same service
 * name.
 */
@FeignClient(contextId = "WorkflowHistoricTaskClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface HistoricTaskClient {

	/**
	 * query and list hit different paths with different parameter types but return the same paged
	 * HistoricTask shape.
	 */
	@PostMapping("api/historicTask/query")
	ApiResponseResult<PageDataModel<HistoricTask>> query(@RequestBody HistoricTaskQueryParam queryParam);

	@PostMapping("api/historicTask/list")
	ApiResponseResult<PageDataModel<HistoricTask>> list(@RequestBody HistoricTaskListParam listParam);

}
