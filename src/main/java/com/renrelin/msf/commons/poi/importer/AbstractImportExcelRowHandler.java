package com.renrelin.msf.commons.poi.importer;

import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.poi.util.Constants;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * Import of an opened POI sheet, row by row. Each row goes to handleRow; the outcomes are
 * collected into one ImportResult, and afterHandleSheet runs once at the end.
 */
public abstract class AbstractImportExcelRowHandler implements ImportExcelHandler {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public ImportResult handleSheet(Sheet sheet) {
        ImportResult importResult = new ImportResult();
        try {
            beforeHandleSheet(sheet);
            int firstRow = handleHeaderRows() ? 0 : Constants.DEFAULT_HEAD_ROW_NUMS;
            for (int rowNum = firstRow; rowNum <= sheet.getLastRowNum(); rowNum++) {
                Row row = sheet.getRow(rowNum);
                // 跳过空行
                if (row == null || row.getPhysicalNumberOfCells() == 0) {
                    continue;
                }
                String errorMsg = handleRowException() ? handleRowException(row) : handleRow(row);
                if (StringUtils.isEmpty(errorMsg)) {
                    importResult.setSuccessRowCount(importResult.getSuccessRowCount() + 1);
                    continue;
                }
                importResult.getFailRowNums().add(rowNum);
                importResult.getFailRowMsgs().add(errorMsg);
                importResult.setFailRowCount(importResult.getFailRowCount() + 1);
                if (getFailCellNum() != null) {
                    row.createCell(getFailCellNum()).setCellValue(errorMsg);
                }
                if (!skipOnRowFail()) {
                    throw new BaseException("未跳过错误的行:" + errorMsg);
                }
            }
        } catch (Exception e) {
            importResult.setFailMsg(e.getCause() == null ? e.getMessage() : e.getCause().getMessage());
            importResult.setSuccess(false);
            logger.error("处理excel发生异常", e);
        } finally {
            afterHandleSheet(sheet, importResult);
        }
        return importResult;
    }

    /**
     * Turns an exception from handleRow into the row's message, so one bad row does not end the
     * sheet.
     */
    public String handleRowException(Row row) {
        try {
            return handleRow(row);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    /**
     * @return 错误信息，若不存在错误返回null
     */
    public abstract String handleRow(Row row);

    protected void beforeHandleSheet(Sheet sheet) {
    }

    public void afterHandleSheet(Sheet sheet, ImportResult result) {
    }

    /**
     * When true, the header rows are handled as data too.
     */
    public boolean handleHeaderRows() {
        return false;
    }

    /**
     * When false, the first failed row ends the sheet.
     */
    public boolean skipOnRowFail() {
        return true;
    }

    /**
     * Column that receives a failed row's message; null leaves the row as it is.
     */
    public Integer getFailCellNum() {
        return null;
    }

    /**
     * When true, exceptions from handleRow become row failures.
     */
    public boolean handleRowException() {
        return true;
    }
}
