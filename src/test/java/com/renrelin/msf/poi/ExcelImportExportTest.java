/*
 * Builds a small xlsx in memory with a header row and three data rows, one of which only the check
 * helper refuses. It runs this workbook through the synchronous, POI-sheet and asynchronous row
 * handlers and compares success counts, failed row numbers and messages. The asynchronous handler
 * blocks every row on a latch, so the test can see the unfinished state and the refusal of a
 * second run under the same key. Finally it exports an ExportEntity, once plain and once on a
 * template, and reads the written workbook back.
 */
package com.renrelin.msf.poi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.poi.exporter.ExportEntity;
import com.renrelin.msf.commons.poi.importer.AbstractAsyncImportExcelRowHandler;
import com.renrelin.msf.commons.poi.importer.AbstractImportExcelRowHandler;
import com.renrelin.msf.commons.poi.importer.AbstractSyncImportExcelRowHandler;
import com.renrelin.msf.commons.poi.importer.ExtendImportResult;
import com.renrelin.msf.commons.poi.importer.ImportResult;
import com.renrelin.msf.commons.poi.model.ImportApiResultCode;
import com.renrelin.msf.commons.poi.model.WrapRow;
import com.renrelin.msf.commons.poi.util.ExcelUtils;
import com.renrelin.msf.commons.poi.util.ResultUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Imports (EasyExcel synchronous and asynchronous, POI sheet) and exports.
 */
class ExcelImportExportTest {

    /** A header row, then "ok", "bad" (the row the handlers refuse) and "ok". */
    private static byte[] workbook(String... cells) throws IOException {
        // Row i holds the string cells[i] in column 0 and the number i in column 1, so column 1
        // always equals the row's index.
        try (Workbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet("s");
            for (int i = 0; i < cells.length; i++) {
                Row row = sheet.createRow(i);
                row.createCell(0).setCellValue(cells[i]);
                row.createCell(1).setCellValue(i);
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    /**
     * The "bad" row sits at index 2 of the sheet.
     */
    private static final String[] CELLS = {"name", "ok", "bad", "ok"};

    private static String check(String name) {
        // A null result accepts the row; any string marks it failed and becomes its failure
        // message.
        return "bad".equals(name) ? "名称错误" : null;
    }

    @Test
    void syncImportCountsRowsAndReportsTheFailedRow() throws IOException {
        AbstractSyncImportExcelRowHandler handler = new AbstractSyncImportExcelRowHandler() {
            @Override
            protected String handleRow(WrapRow row) {
                // Column 1 holds the row index, so this checks that getRowNum is the zero-based
                // sheet index, the same numbering later seen in getFailRowNums.
                assertEquals(row.getRowNum(), row.readInt(1));
                return check(row.readString(0));
            }

            @Override
            protected void doAfterHandleSheet(ImportResult importResult) {
            }
        };
        ImportResult result = handler.handleSheet(new ByteArrayInputStream(workbook(CELLS)));
        // A refused row counts as a failure without making the whole import fail; the header is
        // not counted, which gives 2 successes and 1 failure.
        assertTrue(result.isSuccess());
        assertEquals(2, result.getSuccessRowCount());
        assertEquals(1, result.getFailRowCount());
        assertEquals(Collections.singletonList(2), result.getFailRowNums());
        assertEquals(Collections.singletonList("名称错误"), result.getFailRowMsgs());
    }

    @Test
    void sheetImportStopsAtTheFirstFailedRowWhenNotSkipping() throws IOException {
        AbstractImportExcelRowHandler handler = new AbstractImportExcelRowHandler() {
            @Override
            public String handleRow(Row row) {
                return check(ExcelUtils.readCellString(row.getCell(0)));
            }

            @Override
            public boolean skipOnRowFail() {
                // Returning false makes the first refused row end the import.
                return false;
            }
        };
        ImportResult result = handler.handleSheet(ExcelUtils.handleExcle(
                new MockMultipartFile("file", "roles.xlsx", null, workbook(CELLS))));
        assertFalse(result.isSuccess());
        // The summary reports 1 success and 1 failure with the failed row given as row 3,
        // one-based for index 2, so the last "ok" row was never handled.
        assertEquals("成功1条，失败1条；第3行：名称错误；未跳过错误的行:名称错误", ResultUtils.getImportResult(result));
    }

    @Test
    void asyncImportReportsProgressAndRefusesASecondRun() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        AbstractAsyncImportExcelRowHandler handler = new AbstractAsyncImportExcelRowHandler() {
            @Override
            protected String handleRow(WrapRow row) {
                try {
                    // Each row waits up to 10 seconds for release, which keeps the import
                    // unfinished while the checks below run; the interrupt flag is restored if the
                    // wait is cut short.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return check(row.readString(0));
            }

            @Override
            protected String getImportKey() {
                // Progress is stored under this key, and a second run under the same key is
                // refused while the first is unfinished.
                return "excel-test-import";
            }
        };
        // Returns while the rows are still blocked on the latch.
        handler.asyncHandleExcel(new ByteArrayInputStream(workbook(CELLS)));
        ExtendImportResult progress = handler.getImportResult("excel-test-import");
        assertFalse(progress.isFinishFlag());
        BaseException refused = assertThrows(BaseException.class,
                () -> handler.asyncHandleExcel(new ByteArrayInputStream(workbook(CELLS))));
        assertEquals(ImportApiResultCode.IMPORT_TASK_EXIST.getResultCode(), refused.getCode());

        release.countDown();
        // Waits at most 100 × 100 ms, that is 10 seconds, for the finish flag.
        for (int i = 0; i < 100 && !progress.isFinishFlag(); i++) {
            Thread.sleep(100);
        }
        assertTrue(progress.isFinishFlag());
        assertEquals(2, progress.getSuccessRowCount());
        // The failed row is reported as index 2, the same as in the synchronous import.
        assertEquals(Collections.singletonList(2), progress.getFailRowNums());
        // a finished run no longer blocks the key
        handler.asyncHandleExcel(new ByteArrayInputStream(workbook(CELLS)));
    }

    @Test
    void exportWritesHeadersAndRowsOrAppendsToATemplate() throws IOException {
        // The second row's quantity is null, so export must cope with an empty value.
        List<Object[]> rows = Arrays.asList(new Object[]{"张三", 3}, new Object[]{"李四", null});
        ExportEntity plain = new ExportEntity("人员", new String[]{"姓名", "数量"}, rows);
        plain.setExportName("人员.xls");
        Sheet sheet = roundTrip(plain.export());
        assertEquals("人员", sheet.getSheetName());
        assertEquals("姓名", sheet.getRow(0).getCell(0).getStringCellValue());
        // Numeric cells read back as double, so 3 compares equal to 3.0.
        assertEquals(3, sheet.getRow(1).getCell(1).getNumericCellValue());
        assertEquals("李四", sheet.getRow(2).getCell(0).getStringCellValue());

        // The template has "标题" at row 0 and "列" at row 1, so the two data rows are appended at
        // rows 2 and 3, and the last row index is 3.
        ExportEntity fromTemplate = new ExportEntity(new ByteArrayResource(workbook("标题", "列")), rows);
        sheet = roundTrip(fromTemplate.export());
        assertEquals("列", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("张三", sheet.getRow(2).getCell(0).getStringCellValue());
        assertEquals(3, sheet.getLastRowNum());
    }

    /**
     * Writes the workbook out and parses it again, so the checks see what a reader of the exported
     * file would see.
     */
    private static Sheet roundTrip(Workbook workbook) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return WorkbookFactory.create(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0);
    }
}
