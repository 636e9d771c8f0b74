/*
 * Declares a Feign client that starts, queries and aborts process instances on the workflow
 * service and edits their variables. Every call except start and query names the instance by a
 * String processInstanceId in the path. Each reply is wrapped in ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.ProcessInstance;
import com.renrelin.msf.workflow.param.ProcessInstanceAbortParam;
import com.renrelin.msf.workflow.param.ProcessInstanceQueryParam;
import com.renrelin.msf.workflow.param.ProcessInstanceStartParam;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "WorkflowProcessInstanceClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface ProcessInstanceClient {
	
	@PostMapping("api/processInstance/start")
	ApiResponseResult<ProcessInstance> start(@RequestBody ProcessInstanceStartParam instanceStartParam);

	@PostMapping("api/processInstance/query")
	ApiResponseResult<PageDataModel<ProcessInstance>> query(@RequestBody ProcessInstanceQueryParam queryParam);

	/**
	 * Both inputs are required by the signature: the instance id fills the path and the
	 * ProcessInstanceAbortParam becomes the body.
	 */
	@PostMapping("api/processInstance/{processInstanceId}/abort")
	ApiResponseResult<Boolean> abort(@PathVariable("processInstanceId") String processInstanceId,
									 @RequestBody ProcessInstanceAbortParam abortParam);

	/**
	 * The whole map becomes the request body, keyed by variable name; a map holding amount=100 is
	 * sent as one object with an amount field.
	 */
	@PostMapping("api/processInstance/{processInstanceId}/updateVariables")
	ApiResponseResult<Boolean> updateVariables(@PathVariable("processInstanceId") String processInstanceId,
											   @RequestBody Map<String, Object> variables);

	/**
	 * Only the variable names are sent, as a list body such as ["amount", "note"].
	 */
	@PostMapping("api/processInstance/{processInstanceId}/removeVariables")
	ApiResponseResult<Boolean> removeVariables(@PathVariable("processInstanceId") String processInstanceId,
											   @RequestBody List<String> variableNames);

}
