/*
 * Runs the program's ProcessInstanceClient, TaskClient and EmployeeClient against a JDK HttpServer
 * on a free local port. The server records each request in a queue. It starts inside the
 * DynamicPropertySource method, before the context exists, so its address can be set as the simple
 * discovery instance for both the workflow and the org service. Each test calls a client, then
 * polls the queue for up to five seconds and checks what was sent.
 */
package com.renrelin.msf.core;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.org.client.EmployeeClient;
import com.renrelin.msf.workflow.client.ProcessInstanceClient;
import com.renrelin.msf.workflow.client.TaskClient;
import com.renrelin.msf.workflow.param.ProcessInstanceAbortParam;
import com.renrelin.msf.workflow.param.TaskClaimParam;
import com.renrelin.msf.workflow.util.WorkflowUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.StreamUtils;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * A workflow and an org client of the program, pointed by their settings at a local HTTP server
 * that records each request.
 */
@SpringBootTest(classes = UserServiceApplication.class)
class CoreOrgClientRequestTest {

    private static HttpServer server;

    /**
     * Each entry holds the method, the URI with its query, the body and the Authorization header,
     * in that order. The queue is static because the static server handler fills it.
     */
    private static final LinkedBlockingQueue<String[]> REQUESTS = new LinkedBlockingQueue<>();

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port, which getAddress reports after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            REQUESTS.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().toString(), body,
                    exchange.getRequestHeaders().getFirst("Authorization")});
            // Employee paths get a data array, so getUserIdsByDepartmentId has ids to return.
            // Every other path gets only a success code.
            String answer = exchange.getRequestURI().getPath().startsWith("/api/employee")
                    ? "{\"resultCode\":\"0\",\"data\":[11,12]}" : "{\"resultCode\":\"0\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String uri = "http://127.0.0.1:" + server.getAddress().getPort();
        registry.add("spring.cloud.discovery.client.simple.instances.renrelin-msf-workflow[0].uri", () -> uri);
        registry.add("spring.cloud.discovery.client.simple.instances.renrelin-msf-org[0].uri", () -> uri);
    }

    @AfterAll
    static void stop() {
        // The server is stopped with no delay after the last test of the class.
        server.stop(0);
    }

    @Autowired
    private ProcessInstanceClient processInstanceClient;

    @Autowired
    private EmployeeClient employeeClient;

    @Autowired
    private TaskClient taskClient;

    static class Form extends EntityImpl<String> {
        public String title = "报销";
    }

    @Test
    void workflowClientPostsItsBodyToItsPath() throws Exception {
        Form form = new Form();
        form.setId("e-7");
        // initProcessInstanceStartParam builds the request body from the form, using its id as
        // businessKey.
        assertThat(processInstanceClient.start(WorkflowUtils.initProcessInstanceStartParam(form, "NO-1")).getResultCode()).isEqualTo("0");

        String[] request = REQUESTS.poll(5, TimeUnit.SECONDS);
        assertThat(request[0]).isEqualTo("POST");
        assertThat(request[1]).isEqualTo("/api/processInstance/start");
        JsonNode body = new ObjectMapper().readTree(request[2]);
        assertThat(body.path("businessKey").asText()).isEqualTo("e-7");
        assertThat(body.path("businessNo").asText()).isEqualTo("NO-1");
        assertThat(body.path("variables").path("varEntityType").asText()).isEqualTo(Form.class.getName());
    }

    @Test
    void requestsWithEmptyBodiesGoOutWithPathAndToken() throws Exception {
        UserInfo user = new UserInfo();
        user.setToken("tok-wf");
        // The finally block resets the local user even if a call fails, so the user does not carry
        // into other tests.
        UserUtils.setLocalUserInfo(user, false);
        try {
            taskClient.claim("t-1", new TaskClaimParam());
            processInstanceClient.abort("p-1", new ProcessInstanceAbortParam());
        } finally {
            UserUtils.resetLocalUserInfo();
        }

        String[] claim = REQUESTS.poll(5, TimeUnit.SECONDS);
        // An empty parameter object is sent as {}, and the token set above travels unchanged as
        // the Authorization header.
        assertThat(claim).containsExactly("POST", "/api/task/t-1/claim", "{}", "tok-wf");
        String[] abort = REQUESTS.poll(5, TimeUnit.SECONDS);
        // Requests leave the queue in the order the calls were made, so the claim comes first.
        assertThat(abort).containsExactly("POST", "/api/processInstance/p-1/abort", "{}", "tok-wf");
    }

    @Test
    void orgEmployeeClientReachesTheOrgService() throws Exception {
        assertThat(employeeClient.getUserIdsByDepartmentId(7L).getData()).containsExactly(11L, 12L);

        String[] request = REQUESTS.poll(5, TimeUnit.SECONDS);
        assertThat(request[0]).isEqualTo("GET");
        // The department id travels in the query string, and the reply's 11 and 12 come back as
        // Long values.
        assertThat(request[1]).isEqualTo("/api/employee/getUserIdsByDepartmentId?departmentId=7");
    }
}
