/*
 * Binds settings under the commons.snowflake prefix into a mutable bean for the snowflake id
 * generator, with a default for every field except workerId. The bit widths bound the ids: with 3
 * data center bits the id fits in 0 to 7, and with 7 worker bits it fits in 0 to 127. The redis
 * fields control taking a worker id from Redis, which is on by default, with a 5 minute heartbeat
 * and a 30 minute expiry setting. The values are only held here; this class makes no range or
 * consistency checks.
 */
package com.renrelin.msf.commons.base.support.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * snowflake id生成算法的配置类
 */
@ConfigurationProperties("commons.snowflake")
public class SnowflakeProperties {

    // 数据中心id
    private long dataCenterId = 0;
    // workerId
    private Long workerId;
    // 启用redis获取workerId
    private boolean redisWorkerId = true;
    // 数据中心id占的位数
    private long dataCenterIdBits = 3;
    // workerId占的位数
    private long workerIdBits = 7;
    // 时间戳起始位置
    private long epoch = 1609430400000L;
    // 允许回退的最大的时间间隔（毫秒）
    private long maxBackwardMs = 15;
    // 向redis写心跳包的间隔时间（分钟）
    private int redisHeartBeatMinutes = 5;
    /**
     * The default of 30 minutes spans six heartbeat intervals of 5 minutes.
     */
    private int redisWorkerIdExpireMinutes = 30;
    /**
     * Empty by default; Spring Boot relaxed binding also fills it from redis-worker-id-prefix.
     */
    private String redisWorkerIdPrefix = "";
    private boolean splitSequenceByClass = false;

    public long getDataCenterId() {
        return dataCenterId;
    }

    public void setDataCenterId(long dataCenterId) {
        this.dataCenterId = dataCenterId;
    }

    /**
     * Returns null when no worker id is configured, because the field is a Long wrapper with no
     * default, unlike dataCenterId, which defaults to 0.
     */
    public Long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(Long workerId) {
        this.workerId = workerId;
    }

    public boolean isRedisWorkerId() {
        return redisWorkerId;
    }

    public void setRedisWorkerId(boolean redisWorkerId) {
        this.redisWorkerId = redisWorkerId;
    }

    public long getDataCenterIdBits() {
        return dataCenterIdBits;
    }

    public void setDataCenterIdBits(long dataCenterIdBits) {
        this.dataCenterIdBits = dataCenterIdBits;
    }

    public long getWorkerIdBits() {
        return workerIdBits;
    }

    public void setWorkerIdBits(long workerIdBits) {
        this.workerIdBits = workerIdBits;
    }

    public long getEpoch() {
        return epoch;
    }

    public void setEpoch(long epoch) {
        this.epoch = epoch;
    }

    public long getMaxBackwardMs() {
        return maxBackwardMs;
    }

    public void setMaxBackwardMs(long maxBackwardMs) {
        this.maxBackwardMs = maxBackwardMs;
    }

    public boolean isSplitSequenceByClass() {
        return splitSequenceByClass;
    }

    public void setSplitSequenceByClass(boolean splitSequenceByClass) {
        this.splitSequenceByClass = splitSequenceByClass;
    }

    public int getRedisHeartBeatMinutes() {
        return redisHeartBeatMinutes;
    }

    public void setRedisHeartBeatMinutes(int redisHeartBeatMinutes) {
        this.redisHeartBeatMinutes = redisHeartBeatMinutes;
    }

    public String getRedisWorkerIdPrefix() {
        return redisWorkerIdPrefix;
    }

    public void setRedisWorkerIdPrefix(String redisWorkerIdPrefix) {
        this.redisWorkerIdPrefix = redisWorkerIdPrefix;
    }

    public int getRedisWorkerIdExpireMinutes() {
        return redisWorkerIdExpireMinutes;
    }

    public void setRedisWorkerIdExpireMinutes(int redisWorkerIdExpireMinutes) {
        this.redisWorkerIdExpireMinutes = redisWorkerIdExpireMinutes;
    }
}
