/*
 * Boots the whole user service on a random port and calls it over HTTP. One test reads the Swagger
 * document to show that the controllers registered; the other installs a Sentinel flow rule and
 * checks the blocked response.
 */
package com.renrelin.msf.app;

import com.alibaba.csp.sentinel.slots.block.flow.FlowRule;
import com.alibaba.csp.sentinel.slots.block.flow.FlowRuleManager;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(classes = UserServiceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApplicationStartTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void startsAndListsItsEndpoints() {
        ResponseEntity<String> response = rest.getForEntity("/v2/api-docs", String.class);
        assertThat(response.getStatusCodeValue()).isEqualTo(200);
        assertThat(response.getBody()).contains("\"/api/admin/login\"", "\"/api/user/list\"", "\"/api/role/{id}\"",
                "\"/api/roleCategory/list\"");
    }

    @Test
    void anEndpointOverItsFlowRuleGetsSentinelsBlockJson() {
        FlowRule rule = new FlowRule("/api/admin/login");
        // A count of zero lets no request through, so the very first login call is blocked.
        rule.setCount(0);
        FlowRuleManager.loadRules(Collections.singletonList(rule));
        try {
            ResponseEntity<String> blocked = rest.postForEntity("/api/admin/login", Collections.emptyMap(), String.class);
            assertThat(blocked.getStatusCodeValue()).isEqualTo(429);
            assertThat(blocked.getBody()).startsWith("{\"resultCode\":\"429\",");
            // Shows that the rule limits only its own resource: the docs endpoint still answers
            // 200.
            assertThat(rest.getForEntity("/v2/api-docs", String.class).getStatusCodeValue()).isEqualTo(200);
        } finally {
            // Clears the rules even when an assertion fails, so later tests in the same JVM are
            // not throttled.
            FlowRuleManager.loadRules(Collections.emptyList());
        }
    }
}
