/*
 * Reports a fixed database id when one was given, and otherwise falls back to MyBatis vendor
 * detection from the DataSource.
 */
package com.renrelin.msf.commons.base.support.provider;

import javax.sql.DataSource;

import org.apache.ibatis.mapping.VendorDatabaseIdProvider;

public class MybatisDatabaseIdProvider extends VendorDatabaseIdProvider {

    private final String databaseId;

    public MybatisDatabaseIdProvider(String databaseId) {
        this.databaseId = databaseId;
    }

    @Override
    public String getDatabaseId(DataSource dataSource) {
        if (databaseId != null) {
            return databaseId;
        }
        return super.getDatabaseId(dataSource);
    }
}
