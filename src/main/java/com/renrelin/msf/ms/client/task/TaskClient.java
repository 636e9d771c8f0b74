/*
 * Feign client whose getTaskDetailCount issues a GET to /api/task/detailCount, with assignerId,
 * beginTime and endTime as optional query parameters, and returns task counts in an
 * ApiResponseResult.
 */
package com.renrelin.msf.ms.client.task;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.task.model.TaskCountVo;

import java.util.Date;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Reads the same feign.message property as the message clients, so task and message calls always
 * resolve to the same service.
 */
@FeignClient(contextId = "TaskClient", name = "${feign.message:renrelin-msf-ms}",path="/api/task")
public interface TaskClient {

    /**
     * 获取各种状态的任务数量
     */
    @GetMapping("/detailCount")
    ApiResponseResult<TaskCountVo> getTaskDetailCount(@RequestParam(value = "assignerId", required = false) Long assignerId,
                                                      @RequestParam(value = "beginTime", required = false) Date beginTime,
                                                      @RequestParam(value = "endTime", required = false) Date endTime);

}
