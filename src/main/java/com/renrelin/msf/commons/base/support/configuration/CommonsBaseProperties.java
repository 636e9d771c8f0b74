/*
 * Holds the base module's settings, bound from the commons.base prefix, with nested groups for
 * data log, encryptor, service URLs and Seata. Other configs read it at startup:
 * DatabaseIdProviderConfig takes dbType, and MybatisInterceptorsConfig takes columnNameUnderscore
 * and hands the whole object to TableMappingInterceptor. Being refresh-scoped, the bean is rebuilt
 * on a refresh event. Values copied out once at startup, such as dbType and columnNameUnderscore,
 * keep their first value.
 */
package com.renrelin.msf.commons.base.support.configuration;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;

@RefreshScope
@ConfigurationProperties("commons.base")
public class CommonsBaseProperties {
    /**
     * Fields are boxed, so binding or a setter may store null. MybatisInterceptorsConfig reads
     * columnNameUnderscore with Boolean.TRUE.equals, so null there counts as false.
     */
    private Integer structure = 0;
    private Boolean logEnable = true;
    private Boolean singleTenant = false;
    private String singleTenantId;
    private String dbType = "mysql";
    private Boolean columnNameUnderscore = false;
    /**
     * Nested groups start non-null, so their defaults apply even when no key under them is set; a
     * setter can still replace them with null.
     */
    private DataLogProperties dataLog = new DataLogProperties();
    private EncryptorProperties encryptor = new EncryptorProperties();
    private CommonsBaseProperties.Url url = new CommonsBaseProperties.Url();
    private Seata seata = new Seata();
    /**
     * Empty unless configured, and read through the whole properties object by
     * TableMappingInterceptor.
     */
    private Map<String, String> sqlTableMapping = new HashMap<>();
    private String defaultTenantCode = "0000";
    /**
     * Relaxed binding maps keys such as commons.base.db-insert-batch-size onto these camel-case
     * fields.
     */
    private Integer dbInsertBatchSize = 1000;

    public CommonsBaseProperties() {
    }

    public Integer getStructure() {
        return this.structure;
    }

    public void setStructure(Integer structure) {
        this.structure = structure;
    }

    public Boolean getLogEnable() {
        return this.logEnable;
    }

    public void setLogEnable(Boolean logEnable) {
        this.logEnable = logEnable;
    }

    public Boolean getSingleTenant() {
        return this.singleTenant;
    }

    public void setSingleTenant(Boolean singleTenant) {
        this.singleTenant = singleTenant;
    }

    public String getSingleTenantId() {
        return this.singleTenantId;
    }

    public void setSingleTenantId(String singleTenantId) {
        this.singleTenantId = singleTenantId;
    }

    public String getDbType() {
        return this.dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public Boolean getColumnNameUnderscore() {
        return this.columnNameUnderscore;
    }

    public void setColumnNameUnderscore(Boolean columnNameUnderscore) {
        this.columnNameUnderscore = columnNameUnderscore;
    }

    public DataLogProperties getDataLog() {
        return this.dataLog;
    }

    public void setDataLog(DataLogProperties dataLog) {
        this.dataLog = dataLog;
    }

    public EncryptorProperties getEncryptor() {
        return this.encryptor;
    }

    public void setEncryptor(EncryptorProperties encryptor) {
        this.encryptor = encryptor;
    }

    public CommonsBaseProperties.Url getUrl() {
        return this.url;
    }

    public void setUrl(CommonsBaseProperties.Url url) {
        this.url = url;
    }

    public Seata getSeata() {
        return seata;
    }

    public void setSeata(Seata seata) {
        this.seata = seata;
    }

    public Map<String, String> getSqlTableMapping() {
        return this.sqlTableMapping;
    }

    public void setSqlTableMapping(Map<String, String> sqlTableMapping) {
        this.sqlTableMapping = sqlTableMapping;
    }

    public String getDefaultTenantCode() {
        return this.defaultTenantCode;
    }

    public void setDefaultTenantCode(String defaultTenantCode) {
        this.defaultTenantCode = defaultTenantCode;
    }

    public Integer getDbInsertBatchSize() {
        return this.dbInsertBatchSize;
    }

    public void setDbInsertBatchSize(Integer dbInsertBatchSize) {
        this.dbInsertBatchSize = dbInsertBatchSize;
    }

    /**
     * Endpoints for user and org lookups, each overridable under commons.base.url. orgByOrgId
     * holds an {orgId} URI template variable that has to be supplied when the URL is expanded.
     */
    public static class Url {
        private String loggedInUser = "http://renrelin-msf-user/common/getLoggedInUserVo";
        private String orgId = "http://renrelin-msf-org/common/getLoggedInUserOrgId";
        private String org = "http://renrelin-msf-org/common/getLoggedInUserOrg";
        private String orgByOrgId = "http://renrelin-msf-org/common/getOrg/{orgId}";

        public Url() {
        }

        public String getLoggedInUser() {
            return this.loggedInUser;
        }

        public void setLoggedInUser(String loggedInUser) {
            this.loggedInUser = loggedInUser;
        }

        public String getOrgId() {
            return this.orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrg() {
            return this.org;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public String getOrgByOrgId() {
            return this.orgByOrgId;
        }

        public void setOrgByOrgId(String orgByOrgId) {
            this.orgByOrgId = orgByOrgId;
        }
    }

    /**
     * Only a group name with no default, so it stays null unless commons.base.seata.group-name is
     * set.
     */
    public static class Seata {
        private String groupName;

        public Seata() {
        }

        public String getGroupName() {
            return this.groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
