package com.renrelin.msf.commons.poi.importer;

import com.alibaba.excel.EasyExcelFactory;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.poi.model.ImportApiResultCode;
import com.renrelin.msf.commons.poi.model.WrapRow;
import com.renrelin.msf.commons.poi.util.Constants;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asynchronous Excel import. The first sheet is read off the caller's thread through
 * DefaultDataListener; the run's ExtendImportResult, kept under getImportKey(), shows its progress.
 * While a run of a key is unfinished, another run of that key is refused with IMPORT_TASK_EXIST.
 */
public abstract class AbstractAsyncImportExcelRowHandler implements AsyncImportExcelHandler {

    protected final Logger logger = LoggerFactory.getLogger(getClass());
    private final Map<String, ExtendImportResult> importResults = new ConcurrentHashMap<>();

    @Override
    public void asyncHandleExcel(InputStream is) {
        String key = getImportKey();
        ExtendImportResult importResult = new ExtendImportResult();
        importResult.setUid(key);
        ExtendImportResult running = importResults.compute(key,
                (k, old) -> old == null || old.isFinishFlag() ? importResult : old);
        if (running != importResult) {
            throw new BaseException(ImportApiResultCode.IMPORT_TASK_EXIST.getResultCode(),
                    ImportApiResultCode.IMPORT_TASK_EXIST.getResultMessage());
        }
        CompletableFuture.runAsync(() -> {
            try {
                EasyExcelFactory.read(is, new DefaultDataListener(this, importResult)).sheet().headRowNumber(getHeaderRowNum()).doRead();
            } catch (Exception e) {
                importResult.setFailMsg(e.getCause() == null ? e.getMessage() : e.getCause().getMessage());
                importResult.setSuccess(false);
                logger.error("处理excel发生异常", e);
            } finally {
                importResult.setUsedTime(System.currentTimeMillis() - importResult.getInvokeTime().getTime());
                importResult.setFinishFlag(true);
            }
        });
    }

    /**
     * The progress of the latest run of the key, or null when there was none.
     */
    public ExtendImportResult getImportResult(String key) {
        return importResults.get(key);
    }

    /**
     * Identifies a run; one run per key at a time.
     */
    protected String getImportKey() {
        return getClass().getName();
    }

    /**
     * Turns exceptions from handleRow into a message so one bad row does not end the read.
     */
    protected String handleRowException(WrapRow row) {
        try {
            return handleRow(row);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            return e.getMessage();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    /**
     * @return 错误信息，若不存在错误返回null
     */
    protected abstract String handleRow(WrapRow row);

    protected int getHeaderRowNum() {
        return Constants.DEFAULT_HEAD_ROW_NUMS;
    }

    /**
     * @return 错误信息，若不存在错误返回null
     */
    protected String checkHeaderRows(List<WrapRow> rows) {
        return null;
    }

    protected int getMaxHandleRowNum() {
        return Constants.DEFAULT_MAX_HANDLE_ROW_NUMS;
    }

    protected boolean handleHeaderRows() {
        return false;
    }

    /**
     * When true, rows go through handleRowException and exceptions become row failures.
     */
    protected boolean handleRowException() {
        return true;
    }

    protected boolean skipOnRowFail() {
        return true;
    }

    protected int getBatchSize() {
        return Constants.DEFAULT_BATCH_SIZE;
    }

    /**
     * Runs after every getBatchSize() data rows.
     */
    protected void afterBatch(ExtendImportResult importResult) {
    }

    /**
     * Runs once the whole sheet is read; not when the read ends with an exception.
     */
    protected void afterHandleSheet(ExtendImportResult importResult) {
    }
}
