/*
 * Runs a synchronous, row-by-row import of the first sheet of an Excel stream with EasyExcel and
 * gathers counts and messages into an ImportResult. handleSheet calls beforeImportExcel, then
 * reads with an inner listener that checks header rows through checkHeaderRows and passes each
 * data row to handleRow. It ends through afterHandleSheet whether or not the read succeeds.
 * Subclasses supply handleRow and doAfterHandleSheet, and may override the protected hooks to
 * change the header row count, the row limit, how row exceptions are handled and whether a failed
 * row stops the read.
 */
package com.renrelin.msf.commons.poi.importer;

import com.alibaba.excel.EasyExcelFactory;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.metadata.Cell;
import com.alibaba.excel.metadata.data.ReadCellData;
import com.alibaba.excel.read.builder.ExcelReaderSheetBuilder;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.core.i18n.I18nUtils;
import com.renrelin.msf.commons.poi.model.WrapRow;
import com.renrelin.msf.commons.poi.util.Constants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

public abstract class AbstractSyncImportExcelRowHandler {

    protected final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Injected by Spring; it supplies the localized message used when a row throws an unexpected
     * exception.
     */
    @Autowired
    private I18nUtils i18nUtils;

    protected I18nUtils getI18nUtils() {
        return i18nUtils;
    }

    protected void beforeImportExcel(){
    }
    /**
     * Any exception from the read is turned into a failed result, including the BaseException the
     * listener throws for a bad header or an unskipped failed row. When the exception has a cause,
     * the cause's message is reported instead. afterHandleSheet runs in finally, so subclasses see
     * the result on both success and failure.
     */
    public ImportResult handleSheet(InputStream is) {
        ImportResult importResult = new ImportResult();
        try {
            beforeImportExcel();
            // headRowNumber makes EasyExcel deliver the first getHeaderRowNum rows to
            // invokeHeadMap and the rest to invoke.
            EasyExcelFactory.read(is, new DefaultStringDataListener(importResult)).sheet().headRowNumber(getHeaderRowNum()).doRead();
        } catch (Exception e) {
            importResult.setFailMsg(e.getCause() == null ? e.getMessage() : e.getCause().getMessage());
            importResult.setSuccess(false);
            logger.error("处理excel发生异常", e);
            return importResult;
        } finally {
            this.afterHandleSheet(importResult);
        }
        return importResult;
    }
    public void afterHandleSheet(ImportResult importResult){
        doAfterHandleSheet(importResult);
    }

    protected abstract void doAfterHandleSheet(ImportResult importResult);

    /**
     * Turns a thrown exception into the row's error message and logs it. A BaseException
     * contributes its own message, and any other exception gives the localized unknownError text.
     * A null or empty return means the row succeeded.
     */
    public String handleRowException(WrapRow row) {
        String handleResult;
        try {
            handleResult = handleRow(row);
        } catch (BaseException e) {
            handleResult = e.getMessage();
            logger.error(handleResult, e);
        } catch (Exception e) {
            handleResult = getI18nUtils().getMessage("unknownError");
            logger.error(handleResult, e);
        }
        return handleResult;
    }

    protected abstract String handleRow(WrapRow row);

    /**
     * Number of leading rows treated as header; it also shifts the cut-off used for the row limit
     * in invoke.
     */
    protected int getHeaderRowNum() {
        return Constants.DEFAULT_HEAD_ROW_NUMS;
    }

    /**
     * @return 错误信息，若不存在错误返回null
     */
    protected String checkHeaderRows(List<WrapRow> rows) {
        // By default every header is accepted.
        return null;
    }

    protected boolean handleHeaderRows() {
        return false;
    }

    /**
     * When true, rows go through the exception-catching wrapper above. When false, an exception
     * from handleRow propagates and ends the whole read.
     */
    protected boolean handleRowException() {
        return true;
    }

    /**
     * When false, the first failed row throws and the remaining rows are not read.
     */
    protected boolean skipOnRowFail() {
        return true;
    }

    /**
     * Limit on data rows counted from just below the header, with empty rows included in the
     * count.
     */
    protected int getMaxHandleRowNum() {
        return Constants.DEFAULT_MAX_HANDLE_ROW_NUMS;
    }

    /**
     * Non-static inner listener, so it calls the enclosing handler's hooks. It fills the
     * importResult given at construction and buffers header rows across callbacks.
     */
    class DefaultStringDataListener extends AnalysisEventListener<Map<Integer, String>>{

        private final ImportResult importResult;
        private final List<WrapRow> headRows = new ArrayList<>();

        public DefaultStringDataListener(ImportResult importResult) {
            this.importResult = importResult;
        }

        @Override
        public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
            WrapRow wrapRow = buildWrapRow(headMap, context);
            headRows.add(wrapRow);
            // Header rows are collected until the configured count has arrived, then checked
            // together and cleared. An error aborts the read, and handleSheet reports it.
            if (headRows.size() == AbstractSyncImportExcelRowHandler.this.getHeaderRowNum()) {
                String errorMsg = AbstractSyncImportExcelRowHandler.this.checkHeaderRows(headRows);
                headRows.clear();
                if (!StringUtils.isEmpty(errorMsg)) {
                    throw new BaseException("头部校验失败:" + errorMsg);
                }
            }
        }

        @Override
        public void invoke(Map<Integer, String> data, AnalysisContext context) {
            int rowNum = context.readRowHolder().getRowIndex();
            // With EasyExcel's zero-based row index, this cut-off keeps exactly getMaxHandleRowNum
            // rows after the header. For example, with one header row and a maximum of 100,
            // indices 1 to 100 are handled, and 101 onward are ignored without being counted.
            if (rowNum > (AbstractSyncImportExcelRowHandler.this.getMaxHandleRowNum() + AbstractSyncImportExcelRowHandler.this.getHeaderRowNum() -1)) {
                return;
            }
            WrapRow wrapRow = buildWrapRow(data, context);
            // 跳过空行
            if (wrapRow.isEmptyRow()) {
                // Empty rows count neither as a success nor as a failure.
                return;
            }
            String errorMsg;
            if (!AbstractSyncImportExcelRowHandler.this.handleRowException()) {
                errorMsg = AbstractSyncImportExcelRowHandler.this.handleRow(wrapRow);
            } else {
                errorMsg = AbstractSyncImportExcelRowHandler.this.handleRowException(wrapRow);
            }
            if (!StringUtils.isEmpty(errorMsg)) {
                // The sheet row index and the message are added together, so the two lists stay in
                // step.
                importResult.getFailRowNums().add(rowNum);
                importResult.getFailRowMsgs().add(errorMsg);
                importResult.setFailRowCount(importResult.getFailRowCount() + 1);
                if (!AbstractSyncImportExcelRowHandler.this.skipOnRowFail()) {
                    throw new BaseException("未跳过错误的行:" + errorMsg);
                }
            } else {
                importResult.setSuccessRowCount(importResult.getSuccessRowCount() + 1);
            }
        }

        /**
         * Left empty because handleSheet already calls afterHandleSheet in its finally block.
         */
        @Override
        public void doAfterAllAnalysed(AnalysisContext context) {

        }

        private WrapRow buildWrapRow(Map<Integer, String> data, AnalysisContext context) {
            // Copies the sheet holder's current cell map into a new map typed as ReadCellData and
            // pairs it with the string values EasyExcel passed in.
            Map<Integer, Cell> map = context.readSheetHolder().getCellMap();
            Map<Integer, ReadCellData> wrapMap = new HashMap<>(map.size());
            map.forEach((position, cell) -> wrapMap.put(position, (ReadCellData) cell));
            return new WrapRow(wrapMap, data, context);
        }
    }

}
