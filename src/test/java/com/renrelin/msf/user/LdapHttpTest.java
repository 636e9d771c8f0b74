/*
 * Tests LDAP login and the directory sync against the LdapDirectoryStandIn bean. A login with
 * authSource ldap must return a token, create a local user with the default role, and refuse a
 * wrong password. LdapUserTask.syncUsers is called directly to check that directory entries are
 * copied and that a renamed entry updates the local full name. ldapUser finds the local user by
 * its ldapUserId.
 */
package com.renrelin.msf.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.service.user.UserService;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;
import com.renrelin.msf.starter.user.task.LdapUserTask;
import com.renrelin.msf.stub.ldap.LdapDirectoryStandIn;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * LDAP login and the directory sync, against the directory stand-in of the settings (stubs.ldap).
 */
class LdapHttpTest extends UserHttpTestBase {

    @Autowired
    LdapUserTask ldapUserTask;

    @Autowired
    UserService userServiceImpl;

    @Autowired
    LdapDirectoryStandIn directory;

    @Test
    void loginThroughTheDirectoryCreatesTheLocalUser() {
        Map<String, Object> dto = UserHttpTest.loginDto("ldapuser", "ldap123");
        // authSource ldap sends the check to the directory instead of the local password.
        dto.put("authSource", "ldap");
        JSONObject user = (JSONObject) ok(HttpMethod.POST, "/api/admin/login", dto, null);
        assertThat(user.getString("token")).isNotBlank();
        // The returned json field must carry an ldapToken.
        assertThat(user.getString("json")).contains("ldapToken");
        assertThat(ldapUser("ldap-0001").getId()).isEqualTo(user.getString("id"));
        // The user created by the LDAP login gets only GlobalObserver, the same single role a new
        // local user starts with.
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/user/userRoles/" + user.getString("id"), null, adminToken()))
                .extracting(r -> ((JSONObject) r).getString("codeName")).containsExactly("GlobalObserver");

        dto.put("password", "wrong");
        // The same request with a wrong password gives USER_VERIFY_FAIL, the code a failed local
        // login also gives.
        fails(UserApiResultCode.USER_VERIFY_FAIL, HttpMethod.POST, "/api/admin/login", dto, null);
    }

    @Test
    void theTaskCopiesTheDirectoryUsers() {
        ldapUserTask.syncUsers();
        assertThat(ldapUser("ldap-0002").getLoginName()).isEqualTo("ldapsync");

        // get() throws if the entry is absent, so the test fails there rather than later.
        LdapDirectoryStandIn.DirectoryUser entry = directory.getDirectory().stream()
                .filter(u -> "ldap-0002".equals(u.getId())).findFirst().get();
        String displayName = entry.getDisplayName();
        // The entry lives in a shared bean, so the finally block puts back the old name and syncs
        // again; later tests then see the original data.
        entry.setDisplayName("LDAP Sync Renamed");
        try {
            ldapUserTask.syncUsers();
            assertThat(ldapUser("ldap-0002").getFullName()).isEqualTo("LDAP Sync Renamed");
        } finally {
            entry.setDisplayName(displayName);
            ldapUserTask.syncUsers();
        }
    }

    private User ldapUser(String ldapUserId) {
        // get(0) throws when no local user has this ldapUserId.
        return userServiceImpl.selectByExample(Example.builder(User.class)
                .where(Sqls.custom().andEqualTo("ldapUserId", ldapUserId)).build()).get(0);
    }
}
