/*
 * Binds commons.scheduling.adminAddresses and the commons.scheduling.executor.* block into mutable
 * beans with plain accessors.
 */
package com.renrelin.msf.scheduling.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The xxl-job executor's settings ({@code commons.scheduling.*}).
 */
@ConfigurationProperties(prefix = "commons.scheduling")
public class SchedulingProperties {

    /**
     * The job admin server(s), comma separated.
     */
    private String adminAddresses;
    /**
     * Created up front, so executor settings bind into it and getExecutor never returns null
     * unless setExecutor(null) is called.
     */
    private Executor executor = new Executor();

    public String getAdminAddresses() {
        return adminAddresses;
    }

    public void setAdminAddresses(String adminAddresses) {
        this.adminAddresses = adminAddresses;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Keys use relaxed binding, e.g. commons.scheduling.executor.access-token sets accessToken.
     */
    public static class Executor {

        /**
         * Each field is null until bound; nothing here supplies defaults.
         */
        private String appname;
        private String ip;
        /**
         * Port and logretentiondays are boxed, so an unset key stays null and a missing value can
         * be told apart from zero.
         */
        private Integer port;
        private String accessToken;
        private String logpath;
        private Integer logretentiondays;

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public Integer getPort() {
            return port;
        }

        public void setPort(Integer port) {
            this.port = port;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getLogpath() {
            return logpath;
        }

        public void setLogpath(String logpath) {
            this.logpath = logpath;
        }

        public Integer getLogretentiondays() {
            return logretentiondays;
        }

        public void setLogretentiondays(Integer logretentiondays) {
            this.logretentiondays = logretentiondays;
        }
    }
}
