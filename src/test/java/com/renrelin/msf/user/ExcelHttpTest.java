/*
 * Builds .xls workbooks in memory and posts them as multipart uploads to import roles and role
 * privileges. It reads the results back through the role list, the privilege tree and the export
 * endpoints, and also parses the user export. upload writes a header row, then the data rows from
 * row 1 on. download parses the first sheet of the returned bytes. The company id is made from
 * run, so each list holds only this run's roles.
 */
package com.renrelin.msf.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Role import and export, and the user exports, as Excel files over HTTP.
 */
class ExcelHttpTest extends UserHttpTestBase {

    @Test
    void importAndExportRoles() throws IOException {
        String token = adminToken();
        String company = "x" + run;
        // Two rows go in, the second with no code; the import still reports success, and the list
        // below shows only the first role, so a row without a code is dropped rather than failing
        // the whole file.
        JSONObject answer = upload("/api/role/import", token, new String[]{"Imported", "imp" + run, "Internal", "", "d", company},
                new String[]{"No code", "", "Internal", "", "d", company});
        assertThat(answer.getString("resultCode")).as(answer.toString()).isEqualTo("00000");
        // The result code must be "00000" (the .as text shows the full answer on failure), and the
        // page must hold exactly one code.
        JSONObject page = (JSONObject) ok(HttpMethod.POST, "/api/role/list?companyId=" + company, UserHttpTest.pageModel(), token);
        assertThat(page.getJSONArray("rows")).extracting(r -> ((JSONObject) r).getString("codeName")).containsExactly("imp" + run);

        // privileges by menu code (menu "system:role" is menu 4 of the core stand-in)
        Map<String, Object> resource = new HashMap<>();
        resource.put("entityName", RoleHttpTest.MENU_ITEM);
        resource.put("entityId", "4");
        // A resource for menu entity 4 is registered before the privilege import refers to that
        // menu by its code.
        ok(HttpMethod.POST, "/api/resource", resource, token);
        answer = upload("/api/role/importPrivileges", token, new String[]{"Imported", "imp" + run, "", "system:role"});
        assertThat(answer.getString("resultCode")).as(answer.toString()).isEqualTo("00000");
        // The role id comes from the page listed before the privilege import; its privilege tree
        // must now hold a chosen node.
        String roleId = page.getJSONArray("rows").getJSONObject(0).getString("id");
        JSONArray tree = (JSONArray) ok(HttpMethod.GET, "/api/role/getRolePrivileges?roleId=" + roleId, null, token);
        assertThat(tree.toJSONString()).contains("\"chosen\":true");

        // Row 0 of each export is a header, so row 1 holds the imported role; the code is in
        // column 1 of the role sheet, and entity id "4" is in column 3 of the privilege sheet.
        Sheet roles = download("/api/role/exportRoles?companyId=" + company, token);
        assertThat(roles.getRow(1).getCell(1).getStringCellValue()).isEqualTo("imp" + run);
        Sheet privileges = download("/api/role/exportRolePrivileges?companyId=" + company, token);
        assertThat(privileges.getRow(1).getCell(3).getStringCellValue()).isEqualTo("4");
    }

    @Test
    void exportUsersWithTheirRoles() throws IOException {
        Sheet sheet = download("/api/user/export?exportType=userRole", adminToken());
        // The first header cell is "姓名" (name); the loop then scans every row for the login name
        // admin in column 1.
        assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("姓名");
        boolean adminRow = false;
        for (Row row : sheet) {
            adminRow |= "admin".equals(row.getCell(1).getStringCellValue());
        }
        assertThat(adminRow).isTrue();
    }

    private JSONObject upload(String path, String token, String[]... rows) throws IOException {
        Workbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        // The header row takes index 0, so data rows start at index 1.
        sheet.createRow(0).createCell(0).setCellValue("header");
        for (int i = 0; i < rows.length; i++) {
            Row row = sheet.createRow(i + 1);
            for (int j = 0; j < rows[i].length; j++) {
                row.createCell(j).setCellValue(rows[i][j]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        LinkedMultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        // ByteArrayResource has no file name by default, and Spring's form writer sends a part
        // without one as a plain field; the override makes it a file part named import.xls.
        body.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "import.xls";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The token goes in the Authorization header as it is, with no scheme prefix.
        headers.set("Authorization", token);
        return JSON.parseObject(rest.exchange(path, HttpMethod.POST, new HttpEntity<>(body, headers), String.class).getBody());
    }

    private Sheet download(String path, String token) throws IOException {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", token);
        // Accepting any media type keeps the binary export from being refused during content
        // negotiation.
        headers.setAccept(Collections.singletonList(MediaType.ALL));
        byte[] file = rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
        // WorkbookFactory detects the format, so both .xls and .xlsx exports can be read.
        return WorkbookFactory.create(new ByteArrayInputStream(file)).getSheetAt(0);
    }
}
