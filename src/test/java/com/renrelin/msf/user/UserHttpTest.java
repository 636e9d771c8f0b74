/*
 * Drives the user endpoints over HTTP: create, read, list, update and delete; login name
 * uniqueness; the password policy and history; reset; the selection lists; links between users and
 * business-type objects; and a user's roles. Names are built from run so repeated runs don't
 * clash. The static builders pageModel, userDto, loginDto and passwordDto are also used by the
 * other HTTP tests in this package.
 */
package com.renrelin.msf.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.util.DigestUtils;

import static org.assertj.core.api.Assertions.assertThat;

class UserHttpTest extends UserHttpTestBase {

    @Test
    void createGetListUpdateDelete() {
        String token = adminToken();
        String id = createUser(token, "crud" + run, "Secret" + run + "9");
        assertThat(id).isNotBlank();

        JSONObject user = (JSONObject) ok(HttpMethod.GET, "/api/user/" + id, null, token);
        assertThat(user.getString("loginName")).isEqualTo("crud" + run);
        // A new user has business type "0" only, shown as "普通用户" (ordinary user).
        assertThat(user.getJSONArray("businessType")).containsExactly("0");
        assertThat(user.getString("businessTypeName")).isEqualTo("普通用户");

        JSONObject page = (JSONObject) ok(HttpMethod.POST, "/api/user/list?loginName=crud" + run,
                pageModel(), token);
        assertThat(page.getJSONArray("rows")).hasSize(1);
        // without a paging body: every matching row, with the total
        page = (JSONObject) ok(HttpMethod.POST, "/api/user/list?loginName=crud" + run, null, token);
        assertThat(page.getJSONArray("rows")).hasSize(1);
        assertThat(page.getInteger("total")).isEqualTo(1);

        Map<String, Object> dto = new HashMap<>();
        dto.put("loginName", "crud" + run);
        dto.put("fullName", "Renamed");
        // The update sends only loginName and fullName; the login just below still works with the
        // first password, so the password is left as it was.
        ok(HttpMethod.PUT, "/api/user/" + id, dto, token);
        assertThat(((JSONObject) ok(HttpMethod.GET, "/api/user/" + id, null, token)).getString("fullName"))
                .isEqualTo("Renamed");
        // the update leaves the password as it was
        login("crud" + run, "Secret" + run + "9");

    }

    @Test
    void deleteIsSoft() {
        String token = adminToken();
        String id = createUser(token, "del" + run, "pass1234");
        // Delete takes a list of ids; afterwards GET reports GET_DATA_NOT_EXIST, and a login gives
        // the same USER_VERIFY_FAIL as a wrong password.
        ok(HttpMethod.DELETE, "/api/user", Collections.singletonList(id), token);
        fails(ApiResultCode.GET_DATA_NOT_EXIST, HttpMethod.GET, "/api/user/" + id, null, token);
        fails(UserApiResultCode.USER_VERIFY_FAIL, HttpMethod.POST, "/api/admin/login", loginDto("del" + run,
                "pass1234"), null);
    }

    @Test
    void loginNameIsUnique() {
        String token = adminToken();
        createUser(token, "dup" + run, "pass1234");
        Map<String, Object> dto = new HashMap<>();
        dto.put("loginName", "dup" + run);
        dto.put("password", "pass1234");
        dto.put("fullName", "Second");
        // A second user with an existing login name is refused with USER_LOGINNAME_EXISTS.
        fails(UserApiResultCode.USER_LOGINNAME_EXISTS, HttpMethod.POST, "/api/user", dto, token);
    }

    @Test
    void passwordChangeFollowsTheOrgPolicyAndReset() {
        String id = createUser(adminToken(), "pwd" + run, "first1234");
        String token = login("pwd" + run, "first1234").getString("token");
        // the organisation (stand-in, org 1) asks for 8 characters, letters and digits, 3 in history
        fails(UserApiResultCode.USER_UNVALID_PASSWORD, HttpMethod.POST, "/api/user/password/update",
                passwordDto(id, "first1234", "ab1"), token);
        // A new password with no digit fails only with a message, so the test checks the message
        // text through call: it reads that the password must contain both letters and digits.
        assertThat(call(HttpMethod.POST, "/api/user/password/update", passwordDto(id, "first1234", "lettersonly"), token)
                .getString("resultMessage")).contains("密码必须同时包含字母和数字");
        ok(HttpMethod.POST, "/api/user/password/update", passwordDto(id, "first1234", "second123"), token);
        // The change before this one left second123 in place, so first1234 is now the wrong old
        // password.
        fails(UserApiResultCode.USER_OLD_PASSWORD_INCORRECT, HttpMethod.POST, "/api/user/password/update",
                passwordDto(id, "first1234", "third1234"), token);
        ok(HttpMethod.POST, "/api/user/password/update", passwordDto(id, "second123", "third1234"), token);
        ok(HttpMethod.POST, "/api/user/password/update", passwordDto(id, "third1234", "fourth123"), token);
        // the last three passwords are refused, the fourth-last is taken
        for (String recent : Arrays.asList("fourth123", "third1234", "second123")) {
            assertThat(call(HttpMethod.POST, "/api/user/password/update", passwordDto(id, "fourth123", recent), token)
                    .getString("resultMessage")).as(recent).contains("新密码不能与最近3次使用的密码相同");
        }
        // first1234 is the fourth-last password, so it is taken, and the login with it proves the
        // change.
        ok(HttpMethod.POST, "/api/user/password/update", passwordDto(id, "fourth123", "first1234"), token);
        login("pwd" + run, "first1234");

        // Reset needs the admin's token; afterwards the login sends the MD5 hex digest of the
        // default password string.
        ok(HttpMethod.GET, "/api/user/resetPassword?userId=" + id, null, adminToken());
        login("pwd" + run, DigestUtils.md5DigestAsHex("<DEFAULT_PASSWORD>".getBytes()));
    }

    @Test
    void selections() {
        String token = adminToken();
        // The export types come back in exactly this order.
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/user/exportType/selection", null, token))
                .extracting(o -> ((JSONObject) o).getString("value"))
                .containsExactly("userRole", "rolePrivilege", "userPrivilege");
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/user/businessType/selection", null, token))
                .extracting(o -> ((JSONObject) o).getString("value")).contains("0", "5");
    }

    @Test
    void businessTypeLinks() {
        String token = adminToken();
        // insertUserType creates a user linked to business type 5 under typeId emp…;
        // getRelatedUserId maps back to it, and it can log in with userDto's password.
        String employee = (String) ok(HttpMethod.POST, "/api/user/insertUserType?typeId=emp" + run + "&businessType=5",
                userDto("emp" + run), token);
        assertThat((String) ok(HttpMethod.GET, "/api/user/getRelatedUserId?businessType=5&typeId=emp" + run, null, token))
                .isEqualTo(employee);
        login("emp" + run, "pass1234");

        String other = createUser(token, "rel" + run, "pass1234");
        // Relating an existing user to type 3 changes its business type list to just "3", in place
        // of the default "0".
        ok(HttpMethod.GET, "/api/user/relateWithUser?userId=" + other + "&businessType=3&typeId=shop" + run, null, token);
        JSONObject related = (JSONObject) ok(HttpMethod.GET, "/api/user/getRelatedUser?businessType=3&typeId=shop" + run, null, token);
        assertThat(related.getJSONArray("businessType")).containsExactly("3");
        assertThat((String) ok(HttpMethod.GET, "/api/user/getUserTypeId?businessType=3&userId=" + other, null, token))
                .isEqualTo("shop" + run);
        // An unknown type id ("none") is left out of the result.
        assertThat((JSONArray) ok(HttpMethod.POST, "/api/user/getRelatedUserIds?businessType=3",
                Arrays.asList("shop" + run, "none"), token)).containsExactly(other);
        // a user holds one object per business type
        fails(UserApiResultCode.USER_HAS_RELATED, HttpMethod.GET,
                "/api/user/relateWithUser?userId=" + other + "&businessType=3&typeId=shop2" + run, null, token);
        // Business type 9 is refused with USER_TYPE_NOT_EXISTS.
        fails(UserApiResultCode.USER_TYPE_NOT_EXISTS, HttpMethod.GET,
                "/api/user/relateWithUser?userId=" + other + "&businessType=9&typeId=x", null, token);

        // Once unlinked, the lookup by type id gives null and the user's business type goes back
        // to "0".
        ok(HttpMethod.POST, "/api/user/disassociateWithUser?businessType=3", Collections.singletonList("shop" + run), token);
        assertThat(ok(HttpMethod.GET, "/api/user/getRelatedUserId?businessType=3&typeId=shop" + run, null, token)).isNull();
        assertThat(((JSONObject) ok(HttpMethod.GET, "/api/user/" + other, null, token)).getJSONArray("businessType"))
                .containsExactly("0");
    }

    @Test
    void aUsersRoles() {
        String token = adminToken();
        String id = createUser(token, "roles" + run, "pass1234");
        JSONArray roles = (JSONArray) ok(HttpMethod.GET, "/api/user/userRoles/" + id, null, token);
        // A new user starts with the single role GlobalObserver.
        assertThat(roles).extracting(r -> ((JSONObject) r).getString("codeName")).containsExactly("GlobalObserver");

        String adminRole = "00000000000000000000000000000002";
        // After this role is added, the user's role types include Administrator.
        ok(HttpMethod.POST, "/api/user/userRoles?userId=" + id, Collections.singletonList(adminRole), token);
        roles = (JSONArray) ok(HttpMethod.GET, "/api/user/userRoles/" + id, null, token);
        assertThat(roles).extracting(r -> ((JSONObject) r).getString("type")).contains("Administrator");
        ok(HttpMethod.DELETE, "/api/user/userRoles?userId=" + id, Collections.singletonList(adminRole), token);
        // Deleting a link that is already gone fails with DELETE_DATA_FAIL; only the default role
        // is left.
        fails(ApiResultCode.DELETE_DATA_FAIL, HttpMethod.DELETE, "/api/user/userRoles?userId=" + id,
                Collections.singletonList(adminRole), token);
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/user/userRoles/" + id, null, token)).hasSize(1);
    }

    /**
     * Asks for the first page of 10 rows.
     */
    static Map<String, Object> pageModel() {
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        return page;
    }

    static Map<String, Object> userDto(String loginName) {
        Map<String, Object> dto = new HashMap<>();
        dto.put("loginName", loginName);
        dto.put("password", "pass1234");
        dto.put("fullName", "Full " + loginName);
        return dto;
    }

    static Map<String, Object> loginDto(String username, String password) {
        Map<String, Object> dto = new HashMap<>();
        dto.put("username", username);
        dto.put("password", password);
        return dto;
    }

    static Map<String, Object> passwordDto(String userId, String oldPassword, String newPassword) {
        Map<String, Object> dto = new HashMap<>();
        dto.put("userId", userId);
        dto.put("oldPassword", oldPassword);
        dto.put("newPassword", newPassword);
        // The confirmation always equals the new password, so a mismatch is never sent.
        dto.put("confirmNewPassword", newPassword);
        return dto;
    }
}
