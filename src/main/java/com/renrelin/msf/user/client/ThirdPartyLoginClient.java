/*
 * Feign client for binding and unbinding third-party accounts on the user service.
 */
package com.renrelin.msf.user.client;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.user.model.user.ThirdPartyType;
import com.renrelin.msf.user.model.user.dto.ThirdPartyPhoneDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * No path attribute is set, so both mappings resolve at the service root rather than under /api.
 */
@FeignClient(contextId = "ThirdPartyLoginClient", value = "${feign.user:renrelin-msf-user}")
public interface ThirdPartyLoginClient {

    /**
     * The ThirdPartyType enum is written as text into the type query parameter, alongside the
     * authCode.
     */
    @GetMapping("/unbinding")
    ApiResponseResult unbinding(@RequestParam("type") ThirdPartyType type, @RequestParam("authCode") String authCode);

    @PostMapping("/binding/wechat")
    ApiResponseResult bindingWechat(@RequestBody ThirdPartyPhoneDto phoneDto);
}
