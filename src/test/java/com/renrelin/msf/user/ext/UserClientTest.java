/*
 * Starts the program on a port chosen just before the context starts, then calls it through its
 * own UserClient and RoleClient beans. The requests go out through the clients and come back into
 * the same program. The test logs in as the seed admin, expects the admin id and a non-blank
 * token, then expects the admin among the users of the administrator role.
 */
package com.renrelin.msf.user.ext;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.user.client.RoleClient;
import com.renrelin.msf.user.client.UserClient;
import com.renrelin.msf.user.model.user.dto.UserLoginDto;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The user clients of 026_user, from the program's own context, against the program itself (the
 * feign.user instance points at server.port, here a free port chosen before the start).
 */
@SpringBootTest(classes = UserServiceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class UserClientTest {

    private static final String ADMIN_ID = "00000000000000000000000000000001";
    private static final String ADMINISTRATOR_ROLE_ID = "00000000000000000000000000000002";

    @Autowired
    private UserClient userClient;
    @Autowired
    private RoleClient roleClient;

    @DynamicPropertySource
    static void serverPort(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 makes the operating system pick a free port; the socket closes at once so the
        // program can bind it, and server.port must be set before the start for DEFINED_PORT to
        // use it.
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            registry.add("server.port", () -> port);
        }
    }

    @Test
    void loginAndRoleMembersThroughTheClients() {
        UserLoginDto dto = new UserLoginDto();
        dto.setUsername("admin");
        dto.setPassword("admin123");
        ApiResponseResult<UserInfo> login = userClient.login(dto);
        assertThat(login.getData().getId()).isEqualTo(ADMIN_ID);
        assertThat(login.getData().getToken()).isNotBlank();

        // The answer's data is a list of user ids, which must include the seed admin.
        ApiResponseResult<List<String>> members = roleClient.getUserIds(ADMINISTRATOR_ROLE_ID);
        assertThat(members.getData()).contains(ADMIN_ID);
    }
}
