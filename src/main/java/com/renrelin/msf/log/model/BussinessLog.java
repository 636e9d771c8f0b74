/*
 * Plain serializable record of one business action. Fields are set through setters and read back
 * unchanged, and none has a default, so each stays null until assigned.
 */
package com.renrelin.msf.log.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 业务日志: what was done (content), in which module, by whom, from which IP and when. Sent as
 * JSON to exchange.common.logs.
 */
public class BussinessLog implements Serializable {

    private static final long serialVersionUID = 4708745183366121430L;

    private String content;

    private String module;

    /**
     * Plain String with no format check; IPv4 and IPv6 text are accepted alike.
     */
    private String fromIp;

    private String createBy;

    /**
     * java.util.Date is mutable and kept by reference, so changing the passed Date later also
     * changes this log.
     */
    private Date createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getFromIp() {
        return fromIp;
    }

    public void setFromIp(String fromIp) {
        this.fromIp = fromIp;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
