/*
 * Declares an OpenFeign client for process form records on the workflow service, with paged list,
 * lookup by Long id, insert, update, single delete and batch delete. Every write is a POST, and
 * update, delete and batchDelete return an Integer inside ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.ProcessForm;
import com.renrelin.msf.workflow.param.BatchDeleteParam;
import com.renrelin.msf.workflow.param.ProcessFormListParam;
import com.renrelin.msf.workflow.param.ProcessFormPropertyParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "WorkflowProcessFormClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface ProcessFormClient {
	
	@PostMapping("api/processForm/list")
	ApiResponseResult<PageDataModel<ProcessForm>> list(@RequestBody ProcessFormListParam formListParam);

	/**
	 * detail is the only GET in this client, and its Long id goes in the path.
	 */
	@GetMapping("api/processForm/{id}")
	ApiResponseResult<ProcessForm> detail(@PathVariable("id") Long id);

	/**
	 * insert returns a ProcessForm rather than an Integer count, unlike update and the deletes.
	 */
	@PostMapping("api/processForm/insert")
	ApiResponseResult<ProcessForm> insert(@RequestBody ProcessFormPropertyParam processFormPropertyParam);

	/**
	 * Update and delete are POSTs with the action in the path, so the server route must accept
	 * POST for both.
	 */
	@PostMapping("api/processForm/{id}/update")
	ApiResponseResult<Integer> update(@PathVariable("id") Long id,
									  @RequestBody ProcessFormPropertyParam processFormPropertyParam);

	/**
	 * delete sends only the id in the path, with no body.
	 */
	@PostMapping("api/processForm/{id}/delete")
	ApiResponseResult<Integer> delete(@PathVariable("id") Long id);

    /**
     * The ids to remove travel in a BatchDeleteParam body rather than in the path.
     */
    @PostMapping("api/processForm/batchDelete")
	ApiResponseResult<Integer> batchDelete(@RequestBody BatchDeleteParam batchDeleteParam);
}
