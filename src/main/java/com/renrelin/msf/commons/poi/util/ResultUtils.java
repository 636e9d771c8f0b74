package com.renrelin.msf.commons.poi.util;

import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.poi.importer.ImportResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Turns import and export outcomes into what an endpoint returns.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /**
     * Writes the workbook as the response body, a download named fileName.
     */
    public static void generateExcel(HttpServletResponse response, String fileName, Workbook workbook) {
        try (Workbook wb = workbook) {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.setHeader("Content-Disposition", "attachment;filename="
                    + URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()).replace("+", "%20"));
            OutputStream os = response.getOutputStream();
            wb.write(os);
            os.flush();
        } catch (IOException e) {
            throw new BaseException("导出excel失败:" + e.getMessage(), e);
        }
    }

    /**
     * A summary of the import: the counts, then each failed row (numbered as Excel shows it) with
     * its message, then the message that ended the import, if any.
     */
    public static String getImportResult(ImportResult result) {
        StringBuilder text = new StringBuilder(String.format("成功%d条，失败%d条",
                result.getSuccessRowCount(), result.getFailRowCount()));
        for (int i = 0; i < result.getFailRowNums().size(); i++) {
            text.append(String.format("；第%d行：%s", result.getFailRowNums().get(i) + 1, result.getFailRowMsgs().get(i)));
        }
        if (result.getFailMsg() != null) {
            text.append("；").append(result.getFailMsg());
        }
        return text.toString();
    }
}
