/*
 * Declares a Spring Cloud OpenFeign client for delegate configuration records on the workflow
 * service; Spring supplies the implementation, so each method call becomes one HTTP request. Ids
 * are Long values placed into the URL, parameter objects are serialized as request bodies, and
 * every reply comes back wrapped in ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.DelegateConfig;
import com.renrelin.msf.workflow.param.BatchDeleteParam;
import com.renrelin.msf.workflow.param.DelegateConfigListParam;
import com.renrelin.msf.workflow.param.DelegateConfigPropertyParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The service name comes from the feign.workflow property and falls back to renrelin-msf-workflow
 * when that property is unset.
 */
@FeignClient(contextId = "WorkflowDelegateConfigClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface DelegateConfigClient {

	/**
	 * Filtering and paging criteria travel in the POST body rather than the query string, and the
	 * matches return as a single page.
	 */
	@PostMapping("api/delegateConfig/list")
	ApiResponseResult<PageDataModel<DelegateConfig>> list(@RequestBody DelegateConfigListParam listParam);

	@PostMapping("api/delegateConfig")
	ApiResponseResult<DelegateConfig> insert(@RequestBody DelegateConfigPropertyParam configPropertyParam);

	/**
	 * Update, delete and detail share the URL template api/delegateConfig/{id} and differ only in
	 * HTTP verb; for id 7, all three address api/delegateConfig/7.
	 */
	@PutMapping("api/delegateConfig/{id}")
	ApiResponseResult<Integer> update(@PathVariable("id") Long id,
									  @RequestBody DelegateConfigPropertyParam configPropertyParam);

	@DeleteMapping("api/delegateConfig/{id}")
	ApiResponseResult<Integer> delete(@PathVariable("id") Long id);

	@GetMapping("api/delegateConfig/{id}")
	ApiResponseResult<DelegateConfig> detail(@PathVariable("id") Long id);

	/**
	 * Uses DELETE on the collection URL and carries the ids in a BatchDeleteParam body, whereas
	 * the single delete takes its id only from the path.
	 */
	@DeleteMapping("api/delegateConfig")
	ApiResponseResult<Integer> batchDelete(@RequestBody BatchDeleteParam param);
}
