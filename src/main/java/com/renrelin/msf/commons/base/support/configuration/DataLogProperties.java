/*
 * Settings for data-change logging, bound under commons.base.data-log: whether to skip the
 * deleted-field condition, the name of that field, and which tables to leave out.
 */
package com.renrelin.msf.commons.base.support.configuration;

import java.util.ArrayList;
import java.util.List;

public class DataLogProperties {
    private boolean ignoreDeletedWhere = false;

    private String deletedFieldName = "deleted";

    /**
     * Starts as an empty list, so no table is ignored by default.
     */
    private List<String> ignoreTables = new ArrayList<>();

    public boolean isIgnoreDeletedWhere() {
        return ignoreDeletedWhere;
    }

    public void setIgnoreDeletedWhere(boolean ignoreDeletedWhere) {
        this.ignoreDeletedWhere = ignoreDeletedWhere;
    }

    public String getDeletedFieldName() {
        return deletedFieldName;
    }

    public void setDeletedFieldName(String deletedFieldName) {
        this.deletedFieldName = deletedFieldName;
    }

    public List<String> getIgnoreTables() {
        return ignoreTables;
    }

    public void setIgnoreTables(List<String> ignoreTables) {
        this.ignoreTables = ignoreTables;
    }
}
