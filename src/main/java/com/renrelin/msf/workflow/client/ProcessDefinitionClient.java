/*
 * Declares an OpenFeign client for process definitions on the workflow service: paged query and
 * list, single lookup, suspend and activate, and a node lookup. Definition ids are Strings placed
 * in the path, query and list send their filters as a POST body, and every result is wrapped in
 * ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.ProcessDefinition;
import com.renrelin.msf.workflow.param.ProcessDefinitionListParam;
import com.renrelin.msf.workflow.param.ProcessDefinitionQueryParam;
import com.renrelin.msf.workflow.param.ProcessDefinitionStatusParam;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "WorkflowProcessDefinitionClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface ProcessDefinitionClient {
	
	/**
	 * query and list return the same paged ProcessDefinition shape but take different parameter
	 * types and paths.
	 */
	@PostMapping("api/processDefinition/query")
	ApiResponseResult<PageDataModel<ProcessDefinition>> query(@RequestBody ProcessDefinitionQueryParam queryParam);

	@PostMapping("api/processDefinition/list")
	ApiResponseResult<PageDataModel<ProcessDefinition>> list(@RequestBody ProcessDefinitionListParam listParam);

	/**
	 * detail uses GET with only the id path segment, so no body is sent.
	 */
	@GetMapping("api/processDefinition/{id}")
	ApiResponseResult<ProcessDefinition> detail(@PathVariable("id") String id);

	/**
	 * suspend and active post the same ProcessDefinitionStatusParam body, so only the path segment
	 * chooses the action.
	 */
	@PostMapping("api/processDefinition/{id}/suspend")
	ApiResponseResult<Boolean> suspend(@PathVariable("id") String id, @RequestBody ProcessDefinitionStatusParam status);

	/**
	 * active returns a Boolean like suspend; the id goes in the path and the status object in the
	 * body, so both arguments are required.
	 */
	@PostMapping("api/processDefinition/{id}/active")
	ApiResponseResult<Boolean> active(@PathVariable("id") String id, @RequestBody ProcessDefinitionStatusParam status);

	/**
	 * nodes returns a flat String-to-String map rather than a list, so the result carries no
	 * paging fields.
	 */
	@GetMapping("api/processDefinition/{processDefinitionId}/nodes")
	ApiResponseResult<Map<String, String>> nodes(@PathVariable("processDefinitionId") String processDefinitionId);

}
