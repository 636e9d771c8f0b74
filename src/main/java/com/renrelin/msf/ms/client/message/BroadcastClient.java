package com.renrelin.msf.ms.client.message;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.ms.model.mq.event.MessageEvent;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Resolves the target service from the feign.message property, defaulting to renrelin-msf-ms.
 * Every path below is relative to /api/broadcast.
 */
@FeignClient(contextId = "BroadcastClient", name = "${feign.message:renrelin-msf-ms}",path="/api/broadcast")
public interface BroadcastClient {

    /**
     * Maps to /api/broadcast/ with a trailing slash.
     */
    @PostMapping("/")
    @ApiOperation("广播消息")
    ApiResponseResult<Void> broadcast(@RequestBody MessageEvent messageEvent);

    @PostMapping("/handleMessage")
    @ApiOperation("处理消息")
    ApiResponseResult<Void> handleMessage(@RequestBody MessageEvent messageEvent);

}
