package com.renrelin.msf.commons.base.support.multitable;

/**
 * One LEFT JOIN of a multi-table example: the joined table with its alias, and the local column
 * matched to the joined table's key field.
 */
public class MultiSqls {

    private String table;

    private String alias;

    private String localColumn;

    private String foreignPkField;

    public static MultiSqls custom() {
        return new MultiSqls();
    }

    public MultiSqls leftJoin(String table, String alias) {
        this.table = table;
        this.alias = alias;
        return this;
    }

    public MultiSqls on(String localColumn, String foreignPkField) {
        this.localColumn = localColumn;
        this.foreignPkField = foreignPkField;
        return this;
    }

    public String getTable() {
        return table;
    }

    public String getAlias() {
        return alias;
    }

    public String getLocalColumn() {
        return localColumn;
    }

    public String getForeignPkField() {
        return foreignPkField;
    }
}
