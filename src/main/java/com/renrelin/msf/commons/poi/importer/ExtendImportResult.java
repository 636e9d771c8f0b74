/*
 * Extends ImportResult with a uid, a start timestamp, an elapsed time and a completion flag. All
 * four are plain bean properties that Jackson or fastjson can serialize.
 */
package com.renrelin.msf.commons.poi.importer;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class ExtendImportResult extends ImportResult {

    private String uid;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date invokeTime = new Date();
    private Long usedTime;
    /**
     * Starts false and changes only through setFinishFlag.
     */
    private boolean finishFlag = false;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getInvokeTime() {
        return invokeTime;
    }

    public void setInvokeTime(Date invokeTime) {
        this.invokeTime = invokeTime;
    }

    public Long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(Long usedTime) {
        this.usedTime = usedTime;
    }

    public boolean isFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(boolean finishFlag) {
        this.finishFlag = finishFlag;
    }

}
