/*
 * Older Feign client, marked deprecated, for the same scheduling service under /jobinfo; it reads,
 * creates and updates jobs and returns the scheduler's ReturnT directly instead of a response
 * wrapper.
 */
package com.renrelin.msf.scheduling.client;

import com.renrelin.msf.scheduling.model.XxlJobInfo;
import com.xxl.job.core.biz.model.ReturnT;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Deprecated
@FeignClient(contextId = "JobInfoClient", name = "${feign.scheduling:renrelin-msf-scheduling}", path = "/jobinfo")
public interface JobInfoClient {

    @RequestMapping(value = "/get")
    ReturnT<XxlJobInfo> get(@RequestParam("id") int id);

    @RequestMapping(value = "/create")
    ReturnT<String> create(@RequestParam("appName") String appName,
                            @RequestParam("cron") String cron,
                            @RequestParam("description") String description,
                            @RequestParam("executorHandler") String executorHandler,
                            @RequestParam("executorParam") String executorParam);

    @RequestMapping(value = "/update")
    ReturnT<String> update(XxlJobInfo jobInfo);
}
