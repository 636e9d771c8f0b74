/*
 * Running tally of one import, filled in by the handlers as rows are processed. success starts
 * true and only a failure path sets it false. failRowNums and failRowMsgs are parallel lists
 * matched by index.
 */
package com.renrelin.msf.commons.poi.importer;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of one import: overall success with its message, and the counts, positions and
 * messages of the rows.
 */
public class ImportResult {

    private boolean success = true;
    private String failMsg;
    /**
     * The lists are final and have no setters; callers add to them through the getters.
     */
    private final List<Integer> failRowNums = new ArrayList<>();
    private final List<String> failRowMsgs = new ArrayList<>();
    /**
     * The counts are kept apart from the lists; nothing here keeps them in step with the list
     * sizes.
     */
    private int failRowCount;
    private int successRowCount;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public List<Integer> getFailRowNums() {
        return failRowNums;
    }

    public List<String> getFailRowMsgs() {
        return failRowMsgs;
    }

    public int getFailRowCount() {
        return failRowCount;
    }

    public void setFailRowCount(int failRowCount) {
        this.failRowCount = failRowCount;
    }

    public int getSuccessRowCount() {
        return successRowCount;
    }

    public void setSuccessRowCount(int successRowCount) {
        this.successRowCount = successRowCount;
    }
}
