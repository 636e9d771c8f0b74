/*
 * Gives the HTTP tests a client for the program started on a random port. call sends an optional
 * JSON body and an optional Authorization token, then parses the answer as a JSON object; ok and
 * fails check its resultCode, and ok hands back the data field. login, adminToken and createUser
 * are built on ok, so a failed login or create stops the test with the path and the whole answer
 * in the message. adminToken logs in again on every call, while run is fixed for each test
 * instance.
 */
package com.renrelin.msf.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.api.result.ApiResultCode;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Calls the started program over HTTP as a client does: JSON bodies, the token in Authorization.
 */
@SpringBootTest(classes = UserServiceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class UserHttpTestBase {

    static final String ADMIN_ID = "00000000000000000000000000000001";

    /**
     * In RANDOM_PORT mode this template is bound to the started server, so relative paths such as
     * /api/user reach it.
     */
    @Autowired
    TestRestTemplate rest;

    /** A suffix that keeps names unique across runs on the same database. */
    final String run = Long.toString(System.nanoTime(), 36);

    /**
     * Error statuses reach the caller as an answer, because TestRestTemplate does not throw on
     * them; the resultCode checks in ok and fails decide pass or fail.
     */
    JSONObject call(HttpMethod method, String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set("Authorization", token);
        }
        // With a null body the request carries only headers, as the GET calls need.
        String json = body == null ? null : JSON.toJSONString(body);
        String answer = rest.exchange(path, method, new HttpEntity<>(json, headers), String.class).getBody();
        return JSON.parseObject(answer);
    }

    /** The answer's data, after checking it succeeded. */
    Object ok(HttpMethod method, String path, Object body, String token) {
        JSONObject answer = call(method, path, body, token);
        // Putting the path and the whole answer in the description shows what the server said when
        // the code differs.
        assertThat(answer.getString("resultCode")).as(path + " -> " + answer)
                .isEqualTo(ApiResultCode.SUCCESS.getResultCode());
        return answer.get("data");
    }

    /**
     * Passes only when the answer carries exactly this code; unlike ok it returns nothing.
     */
    void fails(ApiResultCode code, HttpMethod method, String path, Object body, String token) {
        JSONObject answer = call(method, path, body, token);
        assertThat(answer.getString("resultCode")).as(path + " -> " + answer).isEqualTo(code.getResultCode());
    }

    JSONObject login(String username, String password) {
        Map<String, Object> dto = new HashMap<>();
        dto.put("username", username);
        dto.put("password", password);
        return (JSONObject) ok(HttpMethod.POST, "/api/admin/login", dto, null);
    }

    String adminToken() {
        // Seed admin credentials; each call makes a fresh login and so a fresh token.
        return login("admin", "admin123").getString("token");
    }

    /** Creates a user through the API and returns its id. */
    String createUser(String token, String loginName, String password) {
        Map<String, Object> dto = new HashMap<>();
        dto.put("loginName", loginName);
        dto.put("password", password);
        dto.put("fullName", "Full " + loginName);
        // The data of a successful create is read as the new id; the full name is derived, e.g.
        // loginName u1 gives Full u1.
        return (String) ok(HttpMethod.POST, "/api/user", dto, token);
    }
}
