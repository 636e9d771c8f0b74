/*
 * Binds the settings under the commons.base prefix, with nested groups for data-change logging,
 * the encryptor, the service endpoint URLs and Seata. Each group is created with defaults, so its
 * getter does not return null unless a setter is given null.
 */
package com.renrelin.msf.commons.base.support.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("commons.base")
public class CommonsBaseProperties {
    private Integer structure = 0;

    /**
     * Defaults to true; LogAspect sends its business log to RabbitMQ only while this is true.
     */
    private Boolean logEnable = true;

    private Boolean singleTenant = false;

    /**
     * No default, so it stays null until commons.base.single-tenant-id is set.
     */
    private String singleTenantId;

    /**
     * Bound from commons.base.data-log through Spring Boot's relaxed binding, for example
     * commons.base.data-log.deleted-field-name.
     */
    private DataLogProperties dataLog = new DataLogProperties();

    private EncryptorProperties encryptor = new EncryptorProperties();

    /**
     * Endpoint URLs that start with the defaults below, each replaceable under commons.base.url.
     */
    private Url url = new Url();

    /**
     * Holds only a Seata group name, bound from commons.base.seata.group-name.
     */
    private Seata seata = new Seata();


    public Integer getStructure() {
        return structure;
    }

    public void setStructure(Integer structure) {
        this.structure = structure;
    }

    public Boolean getLogEnable() {
        return logEnable;
    }

    public void setLogEnable(Boolean logEnable) {
        this.logEnable = logEnable;
    }

    public Boolean getSingleTenant() {
        return singleTenant;
    }

    public void setSingleTenant(Boolean singleTenant) {
        this.singleTenant = singleTenant;
    }

    public String getSingleTenantId() {
        return singleTenantId;
    }

    public void setSingleTenantId(String singleTenantId) {
        this.singleTenantId = singleTenantId;
    }

    public DataLogProperties getDataLog() {
        return dataLog;
    }

    public void setDataLog(DataLogProperties dataLog) {
        this.dataLog = dataLog;
    }

    public EncryptorProperties getEncryptor() {
        return encryptor;
    }

    public void setEncryptor(EncryptorProperties encryptor) {
        this.encryptor = encryptor;
    }

    public Url getUrl() {
        return url;
    }

    public void setUrl(Url url) {
        this.url = url;
    }

    public Seata getSeata() {
        return seata;
    }

    public void setSeata(Seata seata) {
        this.seata = seata;
    }

    public static class Seata {

        private String groupName;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    public static class Url {
        /**
         * Each default is a full URL; a property such as commons.base.url.logged-in-user overrides
         * it.
         */
        private String loggedInUser = "http://user-service.example/common/getLoggedInUserVo";
        private String orgId = "http://core-service.example/common/getLoggedInUserOrgId";
        private String org = "http://core-service.example/common/getLoggedInUserOrg";
        /**
         * Keeps an {orgId} placeholder in URI-template form, left for the caller to expand with
         * the organisation id.
         */
        private String orgByOrgId = "http://core-service.example/common/getOrg/{orgId}";

        public String getLoggedInUser() {
            return loggedInUser;
        }

        public void setLoggedInUser(String loggedInUser) {
            this.loggedInUser = loggedInUser;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrg() {
            return org;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public String getOrgByOrgId() {
            return orgByOrgId;
        }

        public void setOrgByOrgId(String orgByOrgId) {
            this.orgByOrgId = orgByOrgId;
        }
    }
}
