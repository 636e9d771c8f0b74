/*
 * Holds the commons.redis.* settings bound by Spring Boot: connection (nodes, password, database,
 * cluster or sentinel mode, SSL, timeout), pool sizes and eviction, the keyspace notification
 * setting and a nested pool configuration. Every field except the last two starts null, so an
 * unset property stays null instead of taking a number or flag here; whoever reads these settings
 * supplies the fallback.
 */
package com.renrelin.msf.commons.cache;

import com.ctg.itrdc.cache.pool.CtgJedisPoolConfig;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Redis settings of the cache part (commons.redis.*); commons.redis.type picks DefaultRedisConfig
 * (default, also when unset) or CtgRedisConfig (ctg).
 */
@ConfigurationProperties(prefix = "commons.redis")
public class RedisProperties {

    /**
     * "host:port" entries; the first one is the standalone server.
     */
    private List<String> nodes;

    private String password;

    /**
     * Integer rather than int, so an unset property stays null instead of becoming 0.
     */
    private Integer database;

    /**
     * Null when commons.redis.max-redirects is not set, since Spring Boot binds kebab-case keys to
     * this field.
     */
    private Integer maxRedirects;

    private String sentinelMaster;

    /**
     * Like sentinel and useSsl, a Boolean wrapper that is null when unset, which a reader must
     * tell apart from false before unboxing.
     */
    private Boolean cluster;

    private Boolean sentinel;

    private Boolean useSsl;

    /**
     * Connect and read timeout in milliseconds.
     */
    private Integer timeout;

    /**
     * Pool limits: the total number of connections and the bounds on idle ones, each null when not
     * configured.
     */
    private Integer maxTotal;

    private Integer maxIdle;

    private Integer minIdle;

    private Integer numTestsPerEvictionRun;

    /**
     * Held as Long, as are the other millisecond values below.
     */
    private Long maxWaitMillis;

    private Long minEvictableIdleTimeMillis;

    private Long timeBetweenEvictionRunsMillis;

    /**
     * Null when unset, like the other Boolean settings.
     */
    private Boolean testOnBorrow;

    /**
     * Set as notify-keyspace-events when the server has none: DefaultRedisUtils' local copies need the
     * keyspace (K) events, the expiry listeners the keyevent (E) ones. "" leaves the server as it is.
     */
    private String keyspaceNotificationsConfigParameter = "KEA";

    /**
     * Pool of commons.redis.type=ctg; the nodes above are added to its own.
     */
    private CtgJedisPoolConfig ctg = new CtgJedisPoolConfig();

    /**
     * The list as bound from commons.redis.nodes, given either as a list or as one comma-separated
     * value; null when none is given.
     */
    public List<String> getNodes() {
        return nodes;
    }

    public void setNodes(List<String> nodes) {
        this.nodes = nodes;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getDatabase() {
        return database;
    }

    public void setDatabase(Integer database) {
        this.database = database;
    }

    public Integer getMaxRedirects() {
        return maxRedirects;
    }

    public void setMaxRedirects(Integer maxRedirects) {
        this.maxRedirects = maxRedirects;
    }

    public String getSentinelMaster() {
        return sentinelMaster;
    }

    public void setSentinelMaster(String sentinelMaster) {
        this.sentinelMaster = sentinelMaster;
    }

    public Boolean getCluster() {
        return cluster;
    }

    public void setCluster(Boolean cluster) {
        this.cluster = cluster;
    }

    public Boolean getSentinel() {
        return sentinel;
    }

    public void setSentinel(Boolean sentinel) {
        this.sentinel = sentinel;
    }

    public Boolean getUseSsl() {
        return useSsl;
    }

    public void setUseSsl(Boolean useSsl) {
        this.useSsl = useSsl;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Integer getMaxTotal() {
        return maxTotal;
    }

    public void setMaxTotal(Integer maxTotal) {
        this.maxTotal = maxTotal;
    }

    public Integer getMaxIdle() {
        return maxIdle;
    }

    public void setMaxIdle(Integer maxIdle) {
        this.maxIdle = maxIdle;
    }

    public Integer getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(Integer minIdle) {
        this.minIdle = minIdle;
    }

    public Integer getNumTestsPerEvictionRun() {
        return numTestsPerEvictionRun;
    }

    public void setNumTestsPerEvictionRun(Integer numTestsPerEvictionRun) {
        this.numTestsPerEvictionRun = numTestsPerEvictionRun;
    }

    public Long getMaxWaitMillis() {
        return maxWaitMillis;
    }

    public void setMaxWaitMillis(Long maxWaitMillis) {
        this.maxWaitMillis = maxWaitMillis;
    }

    public Long getMinEvictableIdleTimeMillis() {
        return minEvictableIdleTimeMillis;
    }

    public void setMinEvictableIdleTimeMillis(Long minEvictableIdleTimeMillis) {
        this.minEvictableIdleTimeMillis = minEvictableIdleTimeMillis;
    }

    public Long getTimeBetweenEvictionRunsMillis() {
        return timeBetweenEvictionRunsMillis;
    }

    public void setTimeBetweenEvictionRunsMillis(Long timeBetweenEvictionRunsMillis) {
        this.timeBetweenEvictionRunsMillis = timeBetweenEvictionRunsMillis;
    }

    public Boolean getTestOnBorrow() {
        return testOnBorrow;
    }

    public void setTestOnBorrow(Boolean testOnBorrow) {
        this.testOnBorrow = testOnBorrow;
    }

    public String getKeyspaceNotificationsConfigParameter() {
        return keyspaceNotificationsConfigParameter;
    }

    /**
     * Replaces the KEA default; whatever is set here is what the getter returns.
     */
    public void setKeyspaceNotificationsConfigParameter(String keyspaceNotificationsConfigParameter) {
        this.keyspaceNotificationsConfigParameter = keyspaceNotificationsConfigParameter;
    }

    /**
     * The nested object exists from the start, so commons.redis.ctg.* properties bind into it
     * without any setter call.
     */
    public CtgJedisPoolConfig getCtg() {
        return ctg;
    }

    /**
     * Setting null drops the default object, and getCtg then returns null.
     */
    public void setCtg(CtgJedisPoolConfig ctg) {
        this.ctg = ctg;
    }
}
