/*
 * Wraps an access log or a data-change log in one carrier; each one-argument constructor sets its
 * own field and leaves the other null.
 */
package com.renrelin.msf.log.model;

public class LogDto {
    private AccessLog accessLog;
    private DataChangeLog dataChangeLog;

    /**
     * Leaves both fields null; the setters may later fill either or both.
     */
    public  LogDto(){};

    public LogDto(AccessLog accessLog){
        this.accessLog = accessLog;
    }

    public LogDto(DataChangeLog dataChangeLog){
        this.dataChangeLog = dataChangeLog;
    }

    public AccessLog getAccessLog() {
        return accessLog;
    }

    public void setAccessLog(AccessLog accessLog) {
        this.accessLog = accessLog;
    }

    public DataChangeLog getDataChangeLog() {
        return dataChangeLog;
    }

    public void setDataChangeLog(DataChangeLog dataChangeLog) {
        this.dataChangeLog = dataChangeLog;
    }
}
