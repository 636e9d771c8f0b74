/*
 * Feeds EasyExcel row events to an AbstractAsyncImportExcelRowHandler and tallies the outcome in a
 * shared ExtendImportResult. It checks header rows and passes each data row to the handler. Unlike
 * the synchronous listener, it counts rows itself and reports progress through afterBatch every
 * getBatchSize rows. It calls afterHandleSheet once EasyExcel has finished the sheet.
 */
package com.renrelin.msf.commons.poi.importer;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.metadata.Cell;
import com.alibaba.excel.metadata.data.ReadCellData;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.poi.model.WrapRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * 默认的数据解析监听器，负责数据的转换及错误跳过
 */
public class DefaultDataListener extends AnalysisEventListener<Map<Integer, String>> {

    private final AbstractAsyncImportExcelRowHandler handler;
    private final ExtendImportResult importResult;
    private final List<WrapRow> headRows = new ArrayList<>();
    /**
     * Ordinal of the data rows seen so far, empty ones included. It drives the row limit, the
     * batch callback and the numbers recorded for failed rows.
     */
    private Integer processCount = 0;

    public DefaultDataListener(AbstractAsyncImportExcelRowHandler handler, ExtendImportResult importResult) {
        this.handler = handler;
        this.importResult = importResult;
    }

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        WrapRow wrapRow = buildWrapRow(headMap, context);
        headRows.add(wrapRow);
        if (headRows.size() == handler.getHeaderRowNum()) {
            String errorMsg = handler.checkHeaderRows(headRows);
            headRows.clear();
            if (!StringUtils.isEmpty(errorMsg)) {
                throw new BaseException("头部校验失败:" + errorMsg);
            }
        }
    }

    @Override
    public void invoke(Map<Integer, String> data, AnalysisContext context) {
        processCount++;
        // Rows beyond the limit are dropped before any handling or batch callback. With a maximum
        // of 500, the 501st data row and every later one is ignored.
        if (processCount > handler.getMaxHandleRowNum()) {
            return;
        }
        WrapRow wrapRow = buildWrapRow(data, context);
        // 跳过空行
        if (!wrapRow.isEmptyRow()) {
            String errorMsg;
            if (!handler.handleRowException()) {
                errorMsg = handler.handleRow(wrapRow);
            } else {
                errorMsg = handler.handleRowException(wrapRow);
            }
            if (!StringUtils.isEmpty(errorMsg)) {
                // Failures are recorded by this 1-based data-row count, not by the sheet row index
                // that the synchronous handler records.
                importResult.getFailRowNums().add(processCount);
                importResult.getFailRowMsgs().add(errorMsg);
                importResult.setFailRowCount(importResult.getFailRowCount() + 1);
                if (!handler.skipOnRowFail()) {
                    throw new BaseException("未跳过错误的行:" + errorMsg);
                }
            } else {
                importResult.setSuccessRowCount(importResult.getSuccessRowCount() + 1);
            }
        }
        // With a batch size of 100, this fires after the 100th, 200th and later rows, counting
        // empty rows too. The size must be non-zero because it is used as a divisor.
        if (processCount % handler.getBatchSize() == 0) {
            handler.afterBatch(importResult);
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // Runs once EasyExcel has finished reading the sheet.
        handler.afterHandleSheet(importResult);
    }

    private WrapRow buildWrapRow(Map<Integer, String> data, AnalysisContext context) {
        Map<Integer, Cell> map = context.readSheetHolder().getCellMap();
        Map<Integer, ReadCellData> wrapMap = new HashMap<>(map.size());
        map.forEach((position, cell) -> wrapMap.put(position, (ReadCellData) cell));
        return new WrapRow(wrapMap, data, context);
    }

}
