/*
 * Drives the role endpoints over HTTP. It covers creating and listing roles, members, privileges
 * on the menu tree (including a copy made from an existing role), roles bound to a menu entity,
 * delete, role categories, and user permissions cached at login. Codes and company ids are built
 * from run, so each test's lists hold only what it made. createRole, role and createResource build
 * the request maps. chosen flattens a privilege tree into the ids marked chosen.
 */
package com.renrelin.msf.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import static org.assertj.core.api.Assertions.assertThat;

class RoleHttpTest extends UserHttpTestBase {

    /**
     * Fully qualified class names passed as entityName and sourceType.
     */
    static final String MENU_ITEM = "com.renrelin.msf.core.model.menu.MenuItem";
    static final String USER = "com.renrelin.msf.starter.user.model.user.User";

    @Autowired
    RedisUtils redis;

    @Test
    void rolesMembersPrivilegesAndMenuRoles() {
        String token = adminToken();
        String company = "c" + run;
        String roleId = createRole(token, "r" + run, company, null);
        // A second role with the same code in the same company is refused with
        // ROLE_CODENAME_EXISTS.
        fails(UserApiResultCode.ROLE_CODENAME_EXISTS, HttpMethod.POST, "/api/role", role("r" + run, company), token);
        // No type is sent, yet typeName is "内部用户" (internal user), so new roles get that type by
        // default.
        assertThat(((JSONObject) ok(HttpMethod.GET, "/api/role/" + roleId, null, token)).getString("typeName"))
                .isEqualTo("内部用户");
        JSONObject page = (JSONObject) ok(HttpMethod.POST, "/api/role/list?companyId=" + company,
                UserHttpTest.pageModel(), token);
        assertThat(page.getJSONArray("rows")).hasSize(1);
        // Without a paging body the list still returns the rows and the total, here 1.
        page = (JSONObject) ok(HttpMethod.POST, "/api/role/list?companyId=" + company, null, token);
        assertThat(page.getInteger("total")).isEqualTo(1);

        // members
        String userId = createUser(token, "member" + run, "pass1234");
        // Members are added by posting a list of user ids, then read back by role id, by role id
        // as a path, and by codeName with org=1.
        ok(HttpMethod.POST, "/api/role/roleMembers?roleId=" + roleId, Collections.singletonList(userId), token);
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/role/roleMembers/" + roleId, null, token))
                .extracting(u -> ((JSONObject) u).getString("loginName")).containsExactly("member" + run);
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/role/" + roleId + "/getUserIds", null, token)).containsExactly(userId);
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/role/getUserIds?codeName=r" + run + "&org=1", null, token))
                .containsExactly(userId);
        // DELETE with the same list body removes the member, leaving the role empty.
        ok(HttpMethod.DELETE, "/api/role/roleMembers?roleId=" + roleId, Collections.singletonList(userId), token);
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/role/roleMembers/" + roleId, null, token)).isEmpty();

        // privileges on the menu tree (menu 4 of the core stand-in), copied to a role made from this one
        createResource(token, "4");
        // Privileges are set as a list of entity ids; the tree then marks only node 4 as chosen.
        ok(HttpMethod.POST, "/api/role/setRolePrivileges?roleId=" + roleId, Collections.singletonList("4"), token);
        assertThat(chosen((JSONArray) ok(HttpMethod.GET, "/api/role/getRolePrivileges?roleId=" + roleId, null, token)))
                .containsExactly("4");
        Map<String, Object> copy = role("copy" + run, company);
        // initRoleId makes the new role take the privileges of the given role, so the copy also
        // shows node 4 chosen.
        copy.put("initRoleId", roleId);
        String copyId = (String) ok(HttpMethod.POST, "/api/role", copy, token);
        assertThat(chosen((JSONArray) ok(HttpMethod.GET, "/api/role/getRolePrivileges?roleId=" + copyId, null, token)))
                .containsExactly("4");

        // roles of a menu entity
        String menu = "menu" + run;
        createResource(token, menu);
        ok(HttpMethod.POST, "/api/role/roleResources?entityId=" + menu, Arrays.asList(roleId, copyId), token);
        // a third role shares the menu's one default privilege with the first two
        String thirdId = createRole(token, "third" + run, company, null);
        // Roles bound in a separate call are added to the earlier ones, not put in their place, so
        // all three come back.
        ok(HttpMethod.POST, "/api/role/roleResources?entityId=" + menu, Collections.singletonList(thirdId), token);
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/role/roleResources/" + menu, null, token))
                .extracting(r -> ((JSONObject) r).getString("id")).containsExactlyInAnyOrder(roleId, copyId, thirdId);
        // The first role also gets the menu through setRolePrivileges, yet the DELETE below still
        // leaves no role bound to the menu.
        ok(HttpMethod.POST, "/api/role/setRolePrivileges?roleId=" + roleId, Arrays.asList("4", menu), token);
        ok(HttpMethod.DELETE, "/api/role/roleResources?entityId=" + menu, Arrays.asList(roleId, copyId, thirdId), token);
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/role/roleResources/" + menu, null, token)).isEmpty();
    }

    @Test
    void deleteIsSoft() {
        String token = adminToken();
        String roleId = createRole(token, "del" + run, "d" + run, null);
        // After DELETE the role no longer shows up in its company's list.
        ok(HttpMethod.DELETE, "/api/role/" + roleId, null, token);
        JSONObject page = (JSONObject) ok(HttpMethod.POST, "/api/role/list?companyId=d" + run, UserHttpTest.pageModel(), token);
        assertThat(page.getJSONArray("rows")).isEmpty();
    }

    @Test
    void roleCategoriesWithTheirUsers() {
        String token = adminToken();
        Map<String, Object> category = new HashMap<>();
        category.put("name", "cat" + run);
        category.put("code", "cat" + run);
        // Creating a category returns its id; another name with the same code is refused, so the
        // code must be unique.
        String categoryId = (String) ok(HttpMethod.POST, "/api/roleCategory", category, token);
        category.put("name", "other" + run);
        fails(UserApiResultCode.ROLECATEGORY_CODE_EXISTS, HttpMethod.POST, "/api/roleCategory", category, token);
        JSONObject page = (JSONObject) ok(HttpMethod.POST, "/api/roleCategory/list?code=cat" + run,
                UserHttpTest.pageModel(), token);
        assertThat(page.getJSONArray("rows")).hasSize(1);
        page = (JSONObject) ok(HttpMethod.POST, "/api/roleCategory/list?code=cat" + run, null, token);
        assertThat(page.getJSONArray("rows")).hasSize(1);
        // The selection's values are category ids.
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/role/roleCategory/selection", null, token))
                .extracting(c -> ((JSONObject) c).getString("value")).contains(categoryId);

        String roleId = createRole(token, "rc" + run, "c" + run, categoryId);
        // roleCategoryName is filled in from the category the role was created with.
        assertThat(((JSONObject) ok(HttpMethod.GET, "/api/role/" + roleId, null, token)).getString("roleCategoryName"))
                .isEqualTo("cat" + run);
        String userId = createUser(token, "catuser" + run, "pass1234");
        ok(HttpMethod.POST, "/api/role/roleMembers?roleId=" + roleId, Collections.singletonList(userId), token);
        // Lookups by category code reach the users of roles in that category, both as ids and as
        // user objects.
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/roleCategory/selectUserIdsByCode?code=cat" + run, null, token))
                .containsExactly(userId);
        assertThat((JSONArray) ok(HttpMethod.GET, "/api/roleCategory/selectUsersByCode?code=cat" + run, null, token))
                .extracting(u -> ((JSONObject) u).getString("loginName")).containsExactly("catuser" + run);
    }

    @Test
    void permissionsAndResourceMappings() {
        String token = adminToken();
        String userId = createUser(token, "perm" + run, "pass1234");
        createResource(token, "set" + run);
        // setPrivileges answers 1 for the one entity id it was given.
        assertThat(ok(HttpMethod.POST, "/api/permission/setPrivileges?sourceType=" + USER + "&sourceId=" + userId,
                Collections.singletonList("set" + run), token)).isEqualTo(1);
        // insertMapping takes its fields as query parameters on a GET and maps the user to a menu
        // entity that was not first created as a resource.
        ok(HttpMethod.GET, "/api/resource/insertMapping?entityId=mapped" + run + "&entityName=" + MENU_ITEM
                + "&sourceId=" + userId + "&sourceType=" + USER, null, token);

        // the user's resources are cached at login: its own permissions (by mapping and by setPrivileges)
        login("perm" + run, "pass1234");
        // resources: holds a JSON array string listing entities from both setPrivileges and the
        // mapping.
        List<Object> resources = JSON.parseArray((String) redis.getOrigin("resources:" + userId));
        assertThat(resources).extracting(r -> ((JSONObject) r).getString("entityId"))
                .containsExactlyInAnyOrder("set" + run, "mapped" + run);
    }

    private String createRole(String token, String code, String company, String categoryId) {
        Map<String, Object> role = role(code, company);
        // roleCategoryId is put even when null.
        role.put("roleCategoryId", categoryId);
        return (String) ok(HttpMethod.POST, "/api/role", role, token);
    }

    private static Map<String, Object> role(String code, String company) {
        Map<String, Object> role = new HashMap<>();
        role.put("name", "Role " + code);
        role.put("codeName", code);
        role.put("companyId", company);
        return role;
    }

    private void createResource(String token, String entityId) {
        Map<String, Object> resource = new HashMap<>();
        resource.put("entityName", MENU_ITEM);
        resource.put("entityId", entityId);
        ok(HttpMethod.POST, "/api/resource", resource, token);
    }

    /** The ids of the chosen nodes of a menu tree. */
    private static List<String> chosen(JSONArray nodes) {
        List<String> ids = new java.util.ArrayList<>();
        for (Object o : nodes) {
            JSONObject node = (JSONObject) o;
            if (Boolean.TRUE.equals(node.getBoolean("chosen"))) {
                ids.add(node.getString("id"));
            }
            if (node.getJSONArray("children") != null) {
                ids.addAll(chosen(node.getJSONArray("children")));
            }
        }
        return ids;
    }
}
