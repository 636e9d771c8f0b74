/*
 * Declares a Feign client for process models on the workflow service. create posts the new model's
 * parameters, deploy turns a model id into a Deployment, and detail, query and list read models
 * back. deploy and detail both take the model id as a String path segment.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.Deployment;
import com.renrelin.msf.workflow.model.Model;
import com.renrelin.msf.workflow.param.ModelCreateParam;
import com.renrelin.msf.workflow.param.ModelListParam;
import com.renrelin.msf.workflow.param.ModelQueryParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "WorkflowModelClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface ModelClient {

	@PostMapping("api/model/create")
	ApiResponseResult<Model> create(@RequestBody ModelCreateParam modelCreateParam);

	/**
	 * No body is sent; the model id in the path is the only input, and the reply carries a
	 * Deployment rather than a Model.
	 */
	@PostMapping("api/model/{modelId}/deploy")
	ApiResponseResult<Deployment> deploy(@PathVariable("modelId") String modelId);

	@GetMapping("api/model/{id}")
	ApiResponseResult<Model> detail(@PathVariable("id") String id);

	/**
	 * query and list post different parameter types, but both return a page of Model.
	 */
	@PostMapping("api/model/query")
	ApiResponseResult<PageDataModel<Model>> query(@RequestBody ModelQueryParam queryParam);

	@PostMapping("api/model/list")
	ApiResponseResult<PageDataModel<Model>> list(@RequestBody ModelListParam listParam);
}
