/*
 * Record of one row change, built by setting its fields one by one, none of them validated. The
 * fields map starts as an empty HashMap, so callers can put entries through getFields without
 * calling setFields first.
 */
package com.renrelin.msf.log.model;

import com.renrelin.msf.log.model.convert.ChangeFieldConvert;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Convert;

/**
 * 数据变更日志: one insert, update or delete of a table row (dataId), with the changed fields keyed by
 * column, the request it came from and the operator. Ids are Strings; longDataId is dataId as a
 * number where it is one.
 */
public class DataChangeLog implements Serializable {

    private static final long serialVersionUID = -1573294087066143208L;

    /**
     * A String rather than an enum, so any operation name is accepted.
     */
    private String sqlType;

    private String tableName;

    private String dataId;

    /**
     * Set separately from dataId; nothing here keeps the two in step, so longDataId stays null
     * unless a caller parses dataId and sets it.
     */
    private Long longDataId;

    /**
     * The mutable Date is stored by reference, so changing the caller's Date later shifts the
     * logged time.
     */
    private Date changeTime;

    private String requestUrl;

    private String requestMethod;

    private String clientIp;

    /**
     * Operator id, login name and full name are three independent values, any of which may be
     * null.
     */
    private String operatorId;

    private String operatorName;

    private String operatorFullName;

    @Convert(converter = ChangeFieldConvert.class)
    private Map<String, ChangeFieldInfo> fields = new HashMap<>();

    public String getSqlType() {
        return sqlType;
    }

    public void setSqlType(String sqlType) {
        this.sqlType = sqlType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public Long getLongDataId() {
        return longDataId;
    }

    public void setLongDataId(Long longDataId) {
        this.longDataId = longDataId;
    }

    public Date getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(Date changeTime) {
        this.changeTime = changeTime;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorFullName() {
        return operatorFullName;
    }

    public void setOperatorFullName(String operatorFullName) {
        this.operatorFullName = operatorFullName;
    }

    /**
     * Returns the live map, so puts through it change this log; HashMap keeps no order, so
     * iteration order need not follow column order.
     */
    public Map<String, ChangeFieldInfo> getFields() {
        return fields;
    }

    /**
     * Replaces the map by reference; after setFields(null), getFields().put throws
     * NullPointerException.
     */
    public void setFields(Map<String, ChangeFieldInfo> fields) {
        this.fields = fields;
    }
}
