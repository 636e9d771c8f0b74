/*
 * Declares a Feign client that reads entity process instances and their logs from the workflow
 * service, posting each parameter object as the request body. The interface holds no state, so its
 * three calls are independent and can be made in any order.
 */
package com.renrelin.msf.workflow.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.workflow.model.EntityProcessInstance;
import com.renrelin.msf.workflow.model.ProcessInstanceWorkLog;
import com.renrelin.msf.workflow.param.EntityProcessInstanceListLogParam;
import com.renrelin.msf.workflow.param.EntityProcessInstanceListNodesLogParam;
import com.renrelin.msf.workflow.param.EntityProcessInstanceListParam;
import com.renrelin.msf.workflow.result.TaskLog;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "WorkflowEntityProcessInstanceClient", value = "${feign.workflow:renrelin-msf-workflow}")
public interface EntityProcessInstanceClient {
	
	@PostMapping("api/entityProcessInstance/list")
	ApiResponseResult<PageDataModel<EntityProcessInstance>> list(@RequestBody EntityProcessInstanceListParam listParam);

	/**
	 * Returns work log entries as a page, unlike listNodesLog, which returns a plain list.
	 */
	@PostMapping("api/entityProcessInstance/listLog")
	ApiResponseResult<PageDataModel<ProcessInstanceWorkLog>> listLog(@RequestBody EntityProcessInstanceListLogParam paramLogParam);

	/**
	 * The result is a bare List of TaskLog rather than a PageDataModel, so the caller receives no
	 * page metadata and gets every entry the server returns in one reply.
	 */
	@PostMapping("api/entityProcessInstance/listNodesLog")
	ApiResponseResult<List<TaskLog>> listNodesLog(@RequestBody EntityProcessInstanceListNodesLogParam nodesLogParam);

}
