/*
 * Holds the Redisson client settings bound from commons.lock.redisson: the thread counts, the
 * codec, an optional whole-file configuration and one nested block per server mode. The three mode
 * blocks share their connection settings through BaseServerConfig, and cluster and sentinel also
 * share master and replica pool settings through MasterSlaveServersConfig. Every nested block is
 * created along with the object, so its getter returns non-null until a setter replaces it, and
 * Spring can bind nested keys such as single-server-config.address straight into it.
 */
package com.renrelin.msf.commons.lock.redisson;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Redisson settings (commons.lock.redisson.*), used when neither configFile.json nor configFile.yaml is
 * given. Defaults are Redisson's own; readMode, subscriptionMode and sslProvider take Redisson's constant
 * names, codec and loadBalancer class names. Without singleServerConfig.address the first commons.redis
 * node is the server.
 */
@ConfigurationProperties(prefix = "commons.lock.redisson")
public class RedissonProperties {

    /**
     * Threads that Redisson shares among its services and listeners, while nettyThreads sizes the
     * Netty event loop that carries the connections.
     */
    private int threads = 16;
    private int nettyThreads = 32;
    /**
     * Values are encoded and decoded with this codec, so every client that shares keys with this
     * one must use the same class, or reads of values it wrote fail.
     */
    private String codec = "org.redisson.codec.MarshallingCodec";
    /**
     * Created up front so getConfigFile() is not null when no config-file keys are set, in which
     * case json and yaml both stay null.
     */
    private ConfigFile configFile = new ConfigFile();
    private ClusterServersConfig clusterServersConfig = new ClusterServersConfig();
    private SentinelServersConfig sentinelServersConfig = new SentinelServersConfig();
    private SingleServerConfig singleServerConfig = new SingleServerConfig();

    public int getThreads() {
        return threads;
    }

    public void setThreads(int threads) {
        this.threads = threads;
    }

    public int getNettyThreads() {
        return nettyThreads;
    }

    public void setNettyThreads(int nettyThreads) {
        this.nettyThreads = nettyThreads;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public ConfigFile getConfigFile() {
        return configFile;
    }

    public void setConfigFile(ConfigFile configFile) {
        this.configFile = configFile;
    }

    public ClusterServersConfig getClusterServersConfig() {
        return clusterServersConfig;
    }

    public void setClusterServersConfig(ClusterServersConfig clusterServersConfig) {
        this.clusterServersConfig = clusterServersConfig;
    }

    public SentinelServersConfig getSentinelServersConfig() {
        return sentinelServersConfig;
    }

    public void setSentinelServersConfig(SentinelServersConfig sentinelServersConfig) {
        this.sentinelServersConfig = sentinelServersConfig;
    }

    public SingleServerConfig getSingleServerConfig() {
        return singleServerConfig;
    }

    public void setSingleServerConfig(SingleServerConfig singleServerConfig) {
        this.singleServerConfig = singleServerConfig;
    }

    /**
     * Paths (classpath: or file) of a whole Redisson configuration.
     */
    public static class ConfigFile {

        /**
         * Each holds a location, such as classpath:redisson.yaml, and not the configuration text
         * itself.
         */
        private String json;
        private String yaml;

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public String getYaml() {
            return yaml;
        }

        public void setYaml(String yaml) {
            this.yaml = yaml;
        }
    }

    /**
     * Connection settings of every server mode; times in milliseconds.
     */
    public static abstract class BaseServerConfig {

        /**
         * A pooled connection left unused for 10000 ms is closed while the pool holds more than
         * its minimum idle size.
         */
        private int idleConnectionTimeout = 10000;
        private int pingTimeout = 30000;
        /**
         * connectTimeout bounds opening a connection (10 s), and timeout bounds the wait for a
         * command's reply once it is sent (3 s).
         */
        private int connectTimeout = 10000;
        private int timeout = 3000;
        /**
         * A failed command is sent again up to retryAttempts times, retryInterval apart, so with
         * the defaults a command goes out at most four times, the first plus three retries, 1500
         * ms apart.
         */
        private int retryAttempts = 3;
        private int retryInterval = 1500;
        /**
         * reconnectionTimeout is the wait between reconnect tries, and failedAttempts is how many
         * failed commands in a row take a server out of use.
         */
        private int reconnectionTimeout = 3000;
        private int failedAttempts = 3;
        /**
         * One pub/sub connection carries up to subscriptionsPerConnection channels, so with 5 per
         * connection and a pool of 50, at most 250 channels are open at once, and at least 1 such
         * connection stays idle.
         */
        private int subscriptionsPerConnection = 5;
        /**
         * Null unless set, in which case the connections carry no client name on the Redis server.
         */
        private String clientName;
        private int subscriptionConnectionMinimumIdleSize = 1;
        private int subscriptionConnectionPoolSize = 50;

        public int getIdleConnectionTimeout() {
            return idleConnectionTimeout;
        }

        public void setIdleConnectionTimeout(int idleConnectionTimeout) {
            this.idleConnectionTimeout = idleConnectionTimeout;
        }

        public int getPingTimeout() {
            return pingTimeout;
        }

        public void setPingTimeout(int pingTimeout) {
            this.pingTimeout = pingTimeout;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public void setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getRetryAttempts() {
            return retryAttempts;
        }

        public void setRetryAttempts(int retryAttempts) {
            this.retryAttempts = retryAttempts;
        }

        public int getRetryInterval() {
            return retryInterval;
        }

        public void setRetryInterval(int retryInterval) {
            this.retryInterval = retryInterval;
        }

        public int getReconnectionTimeout() {
            return reconnectionTimeout;
        }

        public void setReconnectionTimeout(int reconnectionTimeout) {
            this.reconnectionTimeout = reconnectionTimeout;
        }

        public int getFailedAttempts() {
            return failedAttempts;
        }

        public void setFailedAttempts(int failedAttempts) {
            this.failedAttempts = failedAttempts;
        }

        public int getSubscriptionsPerConnection() {
            return subscriptionsPerConnection;
        }

        public void setSubscriptionsPerConnection(int subscriptionsPerConnection) {
            this.subscriptionsPerConnection = subscriptionsPerConnection;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public int getSubscriptionConnectionMinimumIdleSize() {
            return subscriptionConnectionMinimumIdleSize;
        }

        public void setSubscriptionConnectionMinimumIdleSize(int subscriptionConnectionMinimumIdleSize) {
            this.subscriptionConnectionMinimumIdleSize = subscriptionConnectionMinimumIdleSize;
        }

        public int getSubscriptionConnectionPoolSize() {
            return subscriptionConnectionPoolSize;
        }

        public void setSubscriptionConnectionPoolSize(int subscriptionConnectionPoolSize) {
            this.subscriptionConnectionPoolSize = subscriptionConnectionPoolSize;
        }
    }

    /**
     * Settings shared by cluster and sentinel mode.
     */
    public static abstract class MasterSlaveServersConfig extends BaseServerConfig {

        /**
         * Round-robin spreads reads over the replicas in turn, and since this names a class,
         * another balancer is chosen by giving its full class name here.
         */
        private String loadBalancer = "org.redisson.connection.balancer.RoundRobinLoadBalancer";
        /**
         * Each replica and the master keep at least 24 connections open and grow up to 64, and a
         * minimum idle size above the pool size cannot be met, so the first must stay no larger
         * than the second.
         */
        private int slaveConnectionMinimumIdleSize = 24;
        private int slaveConnectionPoolSize = 64;
        private int masterConnectionMinimumIdleSize = 24;
        private int masterConnectionPoolSize = 64;
        /**
         * Names a Redisson ReadMode constant: SLAVE reads from replicas, MASTER reads from the
         * master and MASTER_SLAVE reads from both, while writes go to the master.
         */
        private String readMode = "SLAVE";
        /**
         * host:port of the cluster nodes or of the sentinels; empty: commons.redis.nodes.
         */
        private List<String> nodeAddresses = new ArrayList<>();

        /**
         * Returns the stored list itself rather than a copy, so changes made through it stay in
         * these settings.
         */
        public List<String> getNodeAddresses() {
            return nodeAddresses;
        }

        public void setNodeAddresses(List<String> nodeAddresses) {
            this.nodeAddresses = nodeAddresses;
        }

        public String getLoadBalancer() {
            return loadBalancer;
        }

        public void setLoadBalancer(String loadBalancer) {
            this.loadBalancer = loadBalancer;
        }

        public int getSlaveConnectionMinimumIdleSize() {
            return slaveConnectionMinimumIdleSize;
        }

        public void setSlaveConnectionMinimumIdleSize(int slaveConnectionMinimumIdleSize) {
            this.slaveConnectionMinimumIdleSize = slaveConnectionMinimumIdleSize;
        }

        public int getSlaveConnectionPoolSize() {
            return slaveConnectionPoolSize;
        }

        public void setSlaveConnectionPoolSize(int slaveConnectionPoolSize) {
            this.slaveConnectionPoolSize = slaveConnectionPoolSize;
        }

        public int getMasterConnectionMinimumIdleSize() {
            return masterConnectionMinimumIdleSize;
        }

        public void setMasterConnectionMinimumIdleSize(int masterConnectionMinimumIdleSize) {
            this.masterConnectionMinimumIdleSize = masterConnectionMinimumIdleSize;
        }

        public int getMasterConnectionPoolSize() {
            return masterConnectionPoolSize;
        }

        public void setMasterConnectionPoolSize(int masterConnectionPoolSize) {
            this.masterConnectionPoolSize = masterConnectionPoolSize;
        }

        public String getReadMode() {
            return readMode;
        }

        public void setReadMode(String readMode) {
            this.readMode = readMode;
        }
    }

    /**
     * commons.redis.cluster=true.
     */
    public static class ClusterServersConfig extends MasterSlaveServersConfig {

        /**
         * Interval, 5000 ms, between scans of the cluster topology, through which Redisson notices
         * added, removed or failed-over nodes.
         */
        private int scanInterval = 5000;

        public int getScanInterval() {
            return scanInterval;
        }

        public void setScanInterval(int scanInterval) {
            this.scanInterval = scanInterval;
        }
    }

    /**
     * commons.redis.sentinel=true; the master is commons.redis.sentinel-master.
     */
    public static class SentinelServersConfig extends MasterSlaveServersConfig {

        /**
         * Names a Redisson SubscriptionMode constant: MASTER keeps pub/sub on the master, and
         * SLAVE moves it to the replicas.
         */
        private String subscriptionMode = "MASTER";
        /**
         * Database index, 0 to 15 on a Redis server with default settings, and only single and
         * sentinel mode carry one because Redis Cluster serves database 0 alone.
         */
        private int database = 0;
        /**
         * Endpoint identification checks the host name in the server's certificate against the
         * address connected to, and sslProvider names JDK or OPENSSL.
         */
        private boolean sslEnableEndpointIdentification = true;
        private String sslProvider = "JDK";
        /**
         * The truststore and keystore are locations, each paired with its password, and all four
         * stay null until set.
         */
        private String sslTruststore;
        private String sslTruststorePassword;
        private String sslKeystore;
        private String sslKeystorePassword;

        public String getSubscriptionMode() {
            return subscriptionMode;
        }

        public void setSubscriptionMode(String subscriptionMode) {
            this.subscriptionMode = subscriptionMode;
        }

        public int getDatabase() {
            return database;
        }

        public void setDatabase(int database) {
            this.database = database;
        }

        public boolean getSslEnableEndpointIdentification() {
            return sslEnableEndpointIdentification;
        }

        public void setSslEnableEndpointIdentification(boolean sslEnableEndpointIdentification) {
            this.sslEnableEndpointIdentification = sslEnableEndpointIdentification;
        }

        public String getSslProvider() {
            return sslProvider;
        }

        public void setSslProvider(String sslProvider) {
            this.sslProvider = sslProvider;
        }

        public String getSslTruststore() {
            return sslTruststore;
        }

        public void setSslTruststore(String sslTruststore) {
            this.sslTruststore = sslTruststore;
        }

        public String getSslTruststorePassword() {
            return sslTruststorePassword;
        }

        public void setSslTruststorePassword(String sslTruststorePassword) {
            this.sslTruststorePassword = sslTruststorePassword;
        }

        public String getSslKeystore() {
            return sslKeystore;
        }

        public void setSslKeystore(String sslKeystore) {
            this.sslKeystore = sslKeystore;
        }

        public String getSslKeystorePassword() {
            return sslKeystorePassword;
        }

        public void setSslKeystorePassword(String sslKeystorePassword) {
            this.sslKeystorePassword = sslKeystorePassword;
        }
    }

    /**
     * Neither cluster nor sentinel.
     */
    public static class SingleServerConfig extends BaseServerConfig {

        private String address;
        /**
         * At least 24 connections to the single server stay open even when idle.
         */
        private int connectionMinimumIdleSize = 24;
        private int database = 0;
        /**
         * A Boolean object rather than a primitive, so it can also be set to null, and when it is
         * on the server's host name is resolved again every dnsMonitoringInterval ms (5000 by
         * default), so an address change is picked up.
         */
        private Boolean dnsMonitoring = false;
        private Long dnsMonitoringInterval = 5000L;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getConnectionMinimumIdleSize() {
            return connectionMinimumIdleSize;
        }

        public void setConnectionMinimumIdleSize(int connectionMinimumIdleSize) {
            this.connectionMinimumIdleSize = connectionMinimumIdleSize;
        }

        public int getDatabase() {
            return database;
        }

        public void setDatabase(int database) {
            this.database = database;
        }

        public Boolean getDnsMonitoring() {
            return dnsMonitoring;
        }

        public void setDnsMonitoring(Boolean dnsMonitoring) {
            this.dnsMonitoring = dnsMonitoring;
        }

        public Long getDnsMonitoringInterval() {
            return dnsMonitoringInterval;
        }

        public void setDnsMonitoringInterval(Long dnsMonitoringInterval) {
            this.dnsMonitoringInterval = dnsMonitoringInterval;
        }
    }
}
