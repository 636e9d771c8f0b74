/*
 * Feign client for the scheduling service's /api/job endpoints: it fetches, adds, updates,
 * removes, stops and starts jobs, identified by id or sent as an XxlJobInfo body. The target
 * service name comes from the feign.scheduling property, with a default.
 */
package com.renrelin.msf.scheduling.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.scheduling.model.XxlJobInfo;
import com.xxl.job.core.biz.model.ReturnT;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * job接口
 */
@FeignClient(contextId = "jobClient", name = "${feign.scheduling:renrelin-msf-scheduling}", path = "/api/job")
public interface JobClient {

    @GetMapping("/get")
    ApiResponseResult<XxlJobInfo> get(@RequestParam("id") int id);

    /**
     * Sends the job fields as five separate request parameters rather than a JSON body, and
     * returns ReturnT<String> instead of the wrapper used by the other methods.
     */
    @RequestMapping(value = "/create")
    @Deprecated
    ReturnT<String> create(@RequestParam("appName") String appName,
                                @RequestParam("cron") String cron,
                                @RequestParam("description") String description,
                                @RequestParam("executorHandler") String executorHandler,
                                @RequestParam("executorParam") String executorParam);

    @PostMapping("/add")
    ApiResponseResult<XxlJobInfo> add(@RequestBody XxlJobInfo jobInfo);

    @PostMapping("/update")
    ApiResponseResult<XxlJobInfo> update(@RequestBody XxlJobInfo jobInfo);

    @PostMapping("/remove")
    ApiResponseResult<Integer> remove(@RequestParam("id") int id);

    /**
     * The method is named pause but posts to /stop, so the Java name and the remote path differ.
     */
    @PostMapping("/stop")
    ApiResponseResult<Integer> pause(@RequestParam("id") int id);

    @PostMapping("/start")
    ApiResponseResult<Integer> start(@RequestParam("id") int id);
}
