package com.renrelin.msf.base.support;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of the probes, built against the running test server.
 */
public interface BaseTestClient {

    @GetMapping("/api/baseTest/items/probe/echo")
    String echo(@RequestParam("text") String text);

    @GetMapping("/api/baseTest/items/probe/fail")
    String fail();
}
