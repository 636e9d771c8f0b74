/*
 * Drives the role and user Excel import and export endpoints over HTTP as the seed admin.
 * Workbooks are built in memory with POI, posted as multipart uploads, and the downloaded sheets
 * are read back as strings. One test imports roles and then role privileges under a company unique
 * to the run, checks the counts in the returned message, checks the stored rows in platform_role
 * and platform_privilege through JdbcTemplate, and reads both exports back. The other test
 * downloads the user export of every ExportType. exchange, upload and download send the token in
 * Authorization, and ok asserts success and returns data.
 */
package com.renrelin.msf.user.ext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.starter.user.model.user.ExportType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The Excel jobs over HTTP against the started program, as admin (seed user admin / admin123): the
 * role imports with a bad row (reported, the other rows stored), the exports read back.
 */
@SpringBootTest(classes = UserServiceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserExtHttpTest {

    /**
     * Sent as the entity name of each resource and as the resource type in the privilege sheet,
     * and expected back in the privilege export.
     */
    private static final String MENU_ITEM = "com.renrelin.msf.core.model.menu.MenuItem";

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * nanoTime in base 36 gives a short suffix, so role names, codes and the company differ
     * between runs on the same database.
     */
    private final String run = Long.toString(System.nanoTime(), 36);

    @Test
    void importRolesAndPrivilegesThenExportThem() throws IOException {
        String token = adminToken();
        String company = "c" + run;
        // The first array is the header row. Role B has no code, so it is the row that must fail,
        // and Role C's group 外部用户 must be stored as External.
        byte[] roles = workbook(new String[]{"角色名称", "角色代码", "角色组", "角色分类", "描述", "所属公司"},
                new String[]{"Role A " + run, "ra" + run, "Internal", "", "imported", company},
                new String[]{"Role B " + run, "", "Internal", "", "no code", company},
                new String[]{"Role C " + run, "rc" + run, "外部用户", "", "", company});
        String result = (String) ok(upload("/api/role/import", roles, token));
        // Row numbers count the header as row 1, so Role B, the second data row, is reported as
        // row 3; two rows are stored and one fails.
        assertThat(result).contains("成功2条", "失败1条", "第3行：角色编码不能为空");
        // Each role's code and type are joined into one string. Role B is absent and Role C's
        // group is mapped to External.
        assertThat(jdbc.queryForList("SELECT CONCAT(codeName, ' ', type) FROM platform_role WHERE companyId = ? ORDER BY codeName", String.class, company))
                .containsExactly("ra" + run + " Internal", "rc" + run + " External");
        // the same code again is refused
        assertThat((String) ok(upload("/api/role/import", roles, token))).contains("成功0条", "第2行：角色编码已存在");

        // menu system:user (id 2 in the core stand-in) as a resource with its default privilege
        ok(exchange(HttpMethod.GET, "/api/resource/insertMapping?entityId=2&entityName=" + MENU_ITEM
                + "&sourceId=1&sourceType=org", null, token));
        // menu report (id 5) as a new resource, no privilege yet: both roles share the one the import makes
        Map<String, Object> report = new HashMap<>();
        report.put("entityName", MENU_ITEM);
        report.put("entityId", "5");
        // The data of the create is the new resource's id, used below to count its privileges.
        String reportResource = (String) ok(exchange(HttpMethod.POST, "/api/resource", report, token));
        // The rows name roles without the run suffix, while the export below shows the full names.
        // no:such:menu is the second data row, so it is reported as row 3. The other three rows
        // are stored.
        byte[] privileges = workbook(new String[]{"角色名称", "角色代码", "资源类型", "权限资源"},
                new String[]{"Role A", "ra" + run, MENU_ITEM, "system:user"},
                new String[]{"Role A", "ra" + run, MENU_ITEM, "no:such:menu"},
                new String[]{"Role A", "ra" + run, MENU_ITEM, "report"},
                new String[]{"Role C", "rc" + run, MENU_ITEM, "report"});
        result = (String) ok(upload("/api/role/importPrivileges", privileges, token));
        assertThat(result).contains("成功3条", "第3行：权限资源代码不存在");
        // Role A and Role C both get report, yet exactly one privilege must exist on that
        // resource, so the import shares it.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM platform_privilege WHERE resourceId = ?", Integer.class, reportResource))
                .isEqualTo(1);

        Sheet exported = sheet(download("/api/role/exportRoles?companyId=" + company, token));
        // Six header cells, matching the six import columns.
        assertThat(cells(exported.getRow(0))).hasSize(6);
        assertThat(cells(exported.getRow(1))).startsWith("Role A " + run, "ra" + run, "Internal");
        // no category (and, for Role C, no description): each value stays under its own header
        DataFormatter formatter = new DataFormatter();
        // Index 4 is read with getCell because cells only lists the cells that exist, so a blank
        // category would shift its positions.
        assertThat(formatter.formatCellValue(exported.getRow(1).getCell(4))).isEqualTo("imported");
        assertThat(formatter.formatCellValue(exported.getRow(2).getCell(5))).isEqualTo(company);
        // Index 2 is the last row: the header, Role A and Role C, since Role B was never stored.
        assertThat(exported.getLastRowNum()).isEqualTo(2);
        exported = sheet(download("/api/role/exportRolePrivileges?companyId=" + company, token));
        // one row per resource of menus 2 and 5 (other runs may have mapped them too) and role
        List<List<String>> rows = new ArrayList<>();
        exported.forEach(row -> rows.add(cells(row)));
        // The header is skipped. containsOnly lets a row repeat but needs each listed row: Role A
        // on menus 2 and 5, Role C on menu 5 only.
        assertThat(rows.subList(1, rows.size())).containsOnly(Arrays.asList("Role A " + run, "ra" + run, MENU_ITEM, "2"),
                Arrays.asList("Role A " + run, "ra" + run, MENU_ITEM, "5"), Arrays.asList("Role C " + run, "rc" + run, MENU_ITEM, "5"));
    }

    @Test
    void exportUsersOfEachType() throws IOException {
        String token = adminToken();
        // Every ExportType is downloaded, and its header row must equal the type's headers exactly
        // and in order.
        for (ExportType type : ExportType.values()) {
            Sheet sheet = sheet(download("/api/user/export?exportType=" + type.getValue(), token));
            assertThat(cells(sheet.getRow(0))).containsExactly(type.getHeaders());
            // Only the user-role export is searched for a data row: the seed admin with the
            // Administrator role.
            if (type == ExportType.USER_ROLE) {
                List<List<String>> rows = new ArrayList<>();
                sheet.forEach(row -> rows.add(cells(row)));
                assertThat(rows).contains(Arrays.asList("Administrator", "admin", "Administrator", "Administrator"));
            }
        }
    }

    /**
     * Builds the login body only. authSource is put even when null, as the admin login here passes
     * it.
     */
    private Map<String, Object> login(String username, String password, String authSource) {
        Map<String, Object> dto = new HashMap<>();
        dto.put("username", username);
        dto.put("password", password);
        dto.put("authSource", authSource);
        return dto;
    }

    private String adminToken() {
        // The login data is a JSON object whose token field is the value sent in Authorization
        // afterwards.
        return ((JSONObject) ok(exchange(HttpMethod.POST, "/api/admin/login", login("admin", "admin123", null), null))).getString("token");
    }

    private JSONObject exchange(HttpMethod method, String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set("Authorization", token);
        }
        // The same request as the base class's call: a JSON body when given and the token when
        // given, with the answer parsed as a JSON object.
        return JSON.parseObject(rest.exchange(path, method, new HttpEntity<>(body == null ? null : JSON.toJSONString(body), headers), String.class).getBody());
    }

    private JSONObject upload(String path, byte[] xls, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        headers.set("Authorization", token);
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no file name, and Spring's form writer sends a part without one as
        // a plain field, not a file. This override makes it a file part named import.xls.
        form.add("file", new ByteArrayResource(xls) {
            @Override
            public String getFilename() {
                return "import.xls";
            }
        });
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(form, headers), String.class));
    }

    private byte[] download(String path, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", token);
        // Exports answer with workbook bytes, so the body is read as byte[] and not parsed as
        // JSON.
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
    }

    private static String resultCode(JSONObject answer) {
        return answer.getString("resultCode");
    }

    private static Object ok(JSONObject answer) {
        assertThat(resultCode(answer)).as(String.valueOf(answer)).isEqualTo(ApiResultCode.SUCCESS.getResultCode());
        return answer.get("data");
    }

    /**
     * HSSF writes the binary .xls format. Each array becomes one row in order, with the first as
     * header, and each value becomes a text cell, including empty strings.
     */
    private static byte[] workbook(String[]... rows) throws IOException {
        try (Workbook wb = new HSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    private static Sheet sheet(byte[] xls) throws IOException {
        // Only the first sheet is read; both exports are checked on it.
        return new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
    }

    private static List<String> cells(Row row) {
        List<String> values = new ArrayList<>();
        // Row iteration skips cells that do not exist, so a missing cell shortens the list instead
        // of adding an empty string. DataFormatter turns each value into the text it displays.
        row.forEach(cell -> values.add(new DataFormatter().formatCellValue(cell)));
        return values;
    }
}
