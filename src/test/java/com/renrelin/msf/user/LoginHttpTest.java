/*
 * Checks the Redis keys that a login writes and that logout or token expiry removes. The keys are
 * auth_user_token_ under both the user id (holding the token) and the token, plus roleType: and
 * resources: under the user id.
 */
package com.renrelin.msf.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import com.renrelin.msf.commons.cache.RedisUtils;
import org.springframework.http.HttpMethod;

import static org.assertj.core.api.Assertions.assertThat;

class LoginHttpTest extends UserHttpTestBase {

    @Autowired
    RedisUtils redis;

    @Test
    void logInCallLogOut() {
        JSONObject user = login("admin", "admin123");
        String token = user.getString("token");
        assertThat(user.getString("id")).isEqualTo(ADMIN_ID);
        // The id key holds the current token, and a second key exists under the token itself.
        assertThat(redis.getOrigin("auth_user_token_" + ADMIN_ID)).isEqualTo(token);
        assertThat(redis.hasKeyOrigin("auth_user_token_" + token)).isTrue();
        // the administrator's role types are kept for the role type selection
        assertThat(redis.hasKeyOrigin("roleType:" + ADMIN_ID)).isTrue();

        JSONObject self = (JSONObject) ok(HttpMethod.GET, "/api/user/" + ADMIN_ID, null, token);
        assertThat(self.getString("loginName")).isEqualTo("admin");
        // the role groups offered follow the administrator's role type kept at login
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/role/type/selection", null, token))
                .extracting(t -> ((JSONObject) t).getString("value")).contains("Administrator");

        // Logout must remove both token keys and the cached resources.
        ok(HttpMethod.GET, "/api/admin/logout", null, token);
        assertThat(redis.hasKeyOrigin("auth_user_token_" + token)).isFalse();
        assertThat(redis.hasKeyOrigin("auth_user_token_" + ADMIN_ID)).isFalse();
        assertThat(redis.hasKeyOrigin("resources:" + ADMIN_ID)).isFalse();
    }

    @Test
    void wrongPasswordIsRefused() {
        Map<String, Object> dto = new HashMap<>();
        dto.put("username", "admin");
        dto.put("password", "not-the-password");
        // Wrong password login is expected to fail with USER_VERIFY_FAIL.
        fails(UserApiResultCode.USER_VERIFY_FAIL, HttpMethod.POST, "/api/admin/login", dto, null);
    }

    @Test
    void expiredTokenKeyClearsTheUsersKeys() throws InterruptedException {
        String id = createUser(adminToken(), "expiry" + run, "pass" + run + "1");
        String token = login("expiry" + run, "pass" + run + "1").getString("token");
        assertThat(redis.hasKeyOrigin("resources:" + id)).isTrue();

        // The token key is set to expire in one second; the other keys are expected to go as a
        // reaction to that expiry.
        redis.expireOrigin("auth_user_token_" + token, 1);
        // The loop polls every 200 ms for up to 15 s, because the reaction comes some time after
        // the expiry; if the keys outlast the deadline, the checks below fail.
        long until = System.currentTimeMillis() + 15000;
        while (redis.hasKeyOrigin("auth_user_token_" + id) && System.currentTimeMillis() < until) {
            Thread.sleep(200);
        }
        assertThat(redis.hasKeyOrigin("auth_user_token_" + id)).isFalse();
        assertThat(redis.hasKeyOrigin("resources:" + id)).isFalse();
    }
}
