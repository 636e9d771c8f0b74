package com.renrelin.msf.app;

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
}
