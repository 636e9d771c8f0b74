/*
 * Declares a Feign client with one call, which posts a deployment query to the workflow service
 * and receives a page of Deployment results inside ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.Deployment;
import com.renrelin.msf.workflow.param.DeploymentQueryParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * contextId keeps this client's Spring context separate from the other clients that share the same
 * service name.
 */
@FeignClient(contextId = "WorkflowDeploymentClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface DeploymentClient {
	
	@PostMapping("api/deployment/query")
	ApiResponseResult<PageDataModel<Deployment>> query(@RequestBody DeploymentQueryParam queryParam);
	
}
