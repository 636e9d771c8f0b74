/*
 * Builds a POI workbook for one sheet of data. Without a template it makes a new workbook and
 * sheet and writes the headers in row 0; with a template it loads the template and uses its first
 * sheet. Either way the data rows go below the last existing row, and each value is written by its
 * type, dates with one shared date style.
 */
package com.renrelin.msf.commons.poi.exporter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.core.io.Resource;

/**
 * One sheet to export: a header row and the data rows, or the data rows below the rows of a
 * template workbook's first sheet.
 */
public class ExportEntity {

    private String sheetName;
    private String[] headers;
    private Resource template;
    /**
     * Each Object[] is one row, its index the column; the list itself is not copied, so changes to
     * it before export() show up in the output.
     */
    private final List<Object[]> rows;
    private String exportName;

    public ExportEntity(String sheetName, String[] headers, List<Object[]> rows) {
        this.sheetName = sheetName;
        // The headers array is cloned so later changes to the caller's array do not alter the
        // header row.
        this.headers = headers == null ? null : headers.clone();
        this.rows = rows;
    }

    /**
     * In template mode sheetName and headers stay null and are not used.
     */
    public ExportEntity(Resource template, List<Object[]> rows) {
        this.template = template;
        this.rows = rows;
    }

    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }

    /**
     * Without a template the workbook is .xlsx when the export name ends so, else .xls.
     */
    public Workbook export() throws IOException {
        Workbook workbook;
        Sheet sheet;
        if (template != null) {
            // The template stream is closed as soon as the workbook is read; WorkbookFactory works
            // out whether it is .xls or .xlsx.
            try (InputStream is = template.getInputStream()) {
                workbook = WorkbookFactory.create(is);
            }
            sheet = workbook.getSheetAt(0);
        } else {
            // endsWith is case-sensitive: "report.xlsx" gives an XSSFWorkbook, while "report.XLSX"
            // or a null name gives an HSSFWorkbook.
            workbook = exportName != null && exportName.endsWith(".xlsx") ? new XSSFWorkbook() : new HSSFWorkbook();
            sheet = workbook.createSheet(sheetName);
            if (headers != null) {
                Row headerRow = sheet.createRow(0);
                for (int i = 0; i < headers.length; i++) {
                    headerRow.createCell(i).setCellValue(headers[i]);
                }
            }
        }
        // Created once per export() call and shared by every date cell rather than made per cell.
        CellStyle dateStyle = workbook.createCellStyle();
        dateStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy-MM-dd HH:mm:ss"));
        // An empty sheet starts at row 0; e.g. a template whose rows run 0 to 2 gets its data from
        // row 3, and a header row puts the data from row 1.
        int rowNum = sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
        // A null rows list throws a NullPointerException here.
        for (Object[] values : rows) {
            Row row = sheet.createRow(rowNum++);
            for (int i = 0; i < values.length; i++) {
                setCellValue(row.createCell(i), values[i], dateStyle);
            }
        }
        return workbook;
    }

    private static void setCellValue(Cell cell, Object value, CellStyle dateStyle) {
        // A null value leaves the created cell blank.
        if (value == null) {
            return;
        }
        if (value instanceof Number) {
            // Every Number is stored as a double, so a long above 2^53 may lose its last digits.
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            cell.setCellValue((Boolean) value);
        } else if (value instanceof Date) {
            cell.setCellValue((Date) value);
            cell.setCellStyle(dateStyle);
        } else {
            // Any other type is written as its toString() text.
            cell.setCellValue(value.toString());
        }
    }
}
