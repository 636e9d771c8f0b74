/*
 * Feign client whose getMessageDetailCount issues a GET to /api/message/detailCount, with
 * receiverId, beginTime and endTime as optional query parameters, and returns the message counts
 * wrapped in an ApiResponseResult.
 */
package com.renrelin.msf.ms.client.message;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.ms.model.message.MessageCountVo;

import java.util.Date;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The target service name comes from the feign.message property, defaulting to renrelin-msf-ms.
 */
@FeignClient(contextId = "MessageClient", name = "${feign.message:renrelin-msf-ms}",path="/api/message")
public interface MessageClient {

    /**
     * 获取各种状态的消息数量
     */
    @GetMapping("/detailCount")
    ApiResponseResult<MessageCountVo> getMessageDetailCount(@RequestParam(value = "receiverId", required = false)Long receiverId,
                                                            @RequestParam(value = "beginTime", required = false) Date beginTime,
                                                            @RequestParam(value = "endTime", required = false)Date endTime);

}
