/*
 * Declares a Feign client for task operations on the workflow service. It covers claiming and
 * releasing tasks, completing them, editing task and local variables, changing assignee or owner,
 * delegating, jumping, rolling back, adding parallel instances, and several queries. Most calls
 * name the task by a String id in the path and send a body. unclaim, detail, rollbackAbleNode and
 * jumpAbleNode send no body, and addParallelTaskInstance sends its assignee as a query parameter.
 * Each reply arrives inside ApiResponseResult.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.Task;
import com.renrelin.msf.workflow.param.TaskAssigneeInfoQueryParam;
import com.renrelin.msf.workflow.param.TaskClaimParam;
import com.renrelin.msf.workflow.param.TaskCompleteParam;
import com.renrelin.msf.workflow.param.TaskDelegateParam;
import com.renrelin.msf.workflow.param.TaskFinParam;
import com.renrelin.msf.workflow.param.TaskFindTodoForUserParam;
import com.renrelin.msf.workflow.param.TaskJumpParam;
import com.renrelin.msf.workflow.param.TaskListParam;
import com.renrelin.msf.workflow.param.TaskQueryParam;
import com.renrelin.msf.workflow.param.TaskRollbackToParam;
import com.renrelin.msf.workflow.param.TaskUserChangeParam;
import com.renrelin.msf.workflow.vo.TaskAssigneeInfo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "WorkflowTaskClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface TaskClient {

	@PostMapping("/api/task/{taskId}/claim")
	ApiResponseResult<Boolean> claim(@PathVariable("taskId") String taskId,
									 @RequestBody TaskClaimParam claimParam);

	/**
	 * Takes only the task id, and no body is sent.
	 */
	@PostMapping("/api/task/{taskId}/unclaim")
	ApiResponseResult<Boolean> unclaim(@PathVariable("taskId") String taskId);

	@PostMapping("/api/task/{taskId}/complete")
	ApiResponseResult<Boolean> complete(@PathVariable("taskId") String taskId,
										@RequestBody TaskCompleteParam completeParam);

	@PostMapping("/api/task/{taskId}/updateVariables")
	ApiResponseResult<Boolean> updateVariables(@PathVariable("taskId") String taskId,
											   @RequestBody Map<String, Object> variables);

	/**
	 * Takes the same Map body as updateVariables but posts to a separate updateVariablesLocal
	 * endpoint, so choosing the wrong method of the pair sends the variables to a different server
	 * operation.
	 */
	@PostMapping("/api/task/{taskId}/updateVariablesLocal")
	ApiResponseResult<Boolean> updateVariablesLocal(@PathVariable("taskId") String taskId,
													@RequestBody Map<String, Object> variables);

	@PostMapping("/api/task/{taskId}/removeVariables")
	ApiResponseResult<Boolean> removeVariables(@PathVariable("taskId") String taskId,
											   @RequestBody List<String> variableNames);

	/**
	 * Counterpart of removeVariables on the Local endpoint, sending only the variable names.
	 */
	@PostMapping("/api/task/{taskId}/removeVariablesLocal")
	ApiResponseResult<Boolean> removeVariablesLocal(@PathVariable("taskId") String taskId,
													@RequestBody List<String> variableNames);

	/**
	 * changeAssignee and changeOwner share TaskUserChangeParam and differ only in path, so the
	 * same parameter object can be sent to either.
	 */
	@PostMapping("/api/task/{taskId}/changeAssignee")
	ApiResponseResult<Boolean> changeAssignee(@PathVariable("taskId") String taskId,
											  @RequestBody TaskUserChangeParam changeParam);

	@PostMapping("/api/task/{taskId}/changeOwner")
	ApiResponseResult<Boolean> changeOwner(@PathVariable("taskId") String taskId,
										   @RequestBody TaskUserChangeParam changeParam);

	@PostMapping("/api/task/{taskId}/delegate")
	ApiResponseResult<Boolean> delegate(@PathVariable("taskId") String taskId,
										@RequestBody TaskDelegateParam delegateParam);

	@PostMapping("/api/task/{taskId}/jump")
	ApiResponseResult<Boolean> jump(@PathVariable("taskId") String taskId,
									@RequestBody TaskJumpParam jumpParam);

	@PostMapping("/api/task/query")
	ApiResponseResult<PageDataModel<Task>> query(@RequestBody TaskQueryParam queryParam);

	@PostMapping("/api/task/list")
	ApiResponseResult<PageDataModel<Task>> list(@RequestBody TaskListParam listParam);

	@PostMapping("/api/task/todo")
	ApiResponseResult<PageDataModel<Task>> todo(@RequestBody TaskFindTodoForUserParam todoParam);

	/**
	 * The only GET in this client; the task id is the request's sole input.
	 */
	@GetMapping("/api/task/{id}")
	ApiResponseResult<Task> detail(@PathVariable("id") String id);

	@PostMapping("/api/task/queryTaskAssigneeInfo")
	ApiResponseResult<List<TaskAssigneeInfo>> queryTaskAssigneeInfo(@RequestBody TaskAssigneeInfoQueryParam queryParam);

	/**
	 * rejectToStart and rollback both take a TaskFinParam body and differ only in the path
	 * segment, while rollbackTo takes a TaskRollbackToParam instead.
	 */
	@PostMapping("/api/task/{taskId}/rejectToStart")
	ApiResponseResult<Boolean> rejectToStart(@PathVariable("taskId") String taskId,
											 @RequestBody TaskFinParam finParam);

	@PostMapping("/api/task/{taskId}/rollback")
	ApiResponseResult<Boolean> rollback(@PathVariable("taskId") String taskId,
										@RequestBody TaskFinParam finParam);

	@PostMapping("/api/task/{taskId}/rollbackTo")
	ApiResponseResult<Boolean> rollbackTo(@PathVariable("taskId") String taskId,
										  @RequestBody TaskRollbackToParam rollbackToParam);

    /**
     * newTaskAssignee goes into the query string rather than the body, so id "t1" with assignee 42
     * posts to /api/task/t1/addParallelTaskInstance?newTaskAssignee=42 with no body.
     */
    @PostMapping("/api/task/{id}/addParallelTaskInstance")
	ApiResponseResult<Boolean> addParallelTaskInstance(@PathVariable("id") String id,
													   @RequestParam("newTaskAssignee") Long newTaskAssignee);

	/**
	 * Posts only the task id and returns the answer as a Map of String keys to String values
	 * rather than as a list.
	 */
	@PostMapping("/api/task/{id}/rollbackAbleNode")
	ApiResponseResult<Map<String, String>> rollbackAbleNode(@PathVariable("id") String id);

	/**
	 * Same request and result shape as rollbackAbleNode, on the jumpAbleNode path.
	 */
	@PostMapping("/api/task/{id}/jumpAbleNode")
	ApiResponseResult<Map<String, String>> jumpAbleNode(@PathVariable("id") String id);

}
