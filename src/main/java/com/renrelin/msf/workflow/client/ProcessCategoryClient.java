/*
 * Declares a Feign client for process category records on the workflow service, covering list,
 * detail, insert, update, delete and batch delete. Ids are Long values in the path, and each reply
 * is wrapped in ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.ProcessCategory;
import com.renrelin.msf.workflow.param.BatchDeleteParam;
import com.renrelin.msf.workflow.param.ProcessCategoryListParam;
import com.renrelin.msf.workflow.param.ProcessCategoryPropertyParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "WorkflowProcessCategoryClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface ProcessCategoryClient {
	
	@PostMapping("api/processCategory/list")
	ApiResponseResult<PageDataModel<ProcessCategory>> list(@RequestBody ProcessCategoryListParam categoryListParam);

	@GetMapping("api/processCategory/{id}")
	ApiResponseResult<ProcessCategory> detail(@PathVariable("id") Long id);

	/**
	 * Every write in this client uses POST and names the operation in the path, such as insert,
	 * {id}/update and {id}/delete, rather than the PUT and DELETE verbs of the delegate
	 * configuration client.
	 */
	@PostMapping("api/processCategory/insert")
	ApiResponseResult<ProcessCategory> insert(@RequestBody ProcessCategoryPropertyParam categoryPropertyParam);

	@PostMapping("api/processCategory/{id}/update")
	ApiResponseResult<Integer> update(@PathVariable("id") Long id,
									  @RequestBody ProcessCategoryPropertyParam categoryPropertyParam);

	/**
	 * No body is sent; for id 5, the request is a POST to api/processCategory/5/delete.
	 */
	@PostMapping("api/processCategory/{id}/delete")
	ApiResponseResult<Integer> delete(@PathVariable("id") Long id);

	/**
	 * The ids to remove travel in a BatchDeleteParam body, the same parameter type the delegate
	 * configuration client sends.
	 */
	@PostMapping("api/processCategory/batchDelete")
	ApiResponseResult<Integer> batchDelete(@RequestBody BatchDeleteParam batchDeleteParam);
}
