package com.renrelin.msf.commons.poi.util;

import com.renrelin.msf.commons.core.exception.BaseException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * Opens uploaded workbooks and reads cells as text.
 */
public final class ExcelUtils {

    private ExcelUtils() {
    }

    /**
     * The first sheet of an uploaded .xls or .xlsx file.
     */
    public static Sheet handleExcle(MultipartFile file) {
        try (InputStream is = file.getInputStream()) {
            return WorkbookFactory.create(is).getSheetAt(0);
        } catch (IOException | RuntimeException e) {
            throw new BaseException("读取excel失败:" + e.getMessage(), e);
        }
    }

    /**
     * The cell's text as Excel shows it, trimmed; null for a missing cell.
     */
    public static String readCellString(Cell cell) {
        return cell == null ? null : new DataFormatter().formatCellValue(cell).trim();
    }
}
