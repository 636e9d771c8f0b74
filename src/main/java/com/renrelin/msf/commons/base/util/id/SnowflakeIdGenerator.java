/*
 * Builds 64-bit IDs by OR-ing a timestamp relative to the configured epoch, a data-center id, a
 * worker id and a per-millisecond sequence, each shifted into its own bit range. The worker id
 * comes from configuration, else from a Redis pool, else from the MAC address and process id. In
 * Redis heartbeat mode, a daemon scheduler keeps extending the claim key and clears workerId when
 * the claim is lost, so the next generateId claims another. destroy stops the heartbeat and hands
 * the id back to Redis.
 */
package com.renrelin.msf.commons.base.util.id;

import com.renrelin.msf.commons.base.support.configuration.SnowflakeProperties;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.exception.BaseException;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnowflakeIdGenerator implements IdGenerator {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Key segments placed between the configured prefix and the data-center id: the handed-back id
     * list, the per-id claim key, the last id claimed with heartbeat, and the counter used without
     * heartbeat.
     */
    private static final String REDIS_WORKER_ID_LIST_PREFIX = "workerId:";
    private static final String REDIS_USING_WORKER_ID_PREFIX = "usingWorkerId:";
    private static final String REDIS_LAST_WORKER_ID_BEAT_PREFIX = "lastWorkerIdBeat:";
    private static final String REDIS_LAST_WORKER_ID_NO_BEAT_PREFIX = "maxWorkerIdNoBeat:";

    /**
     * Null means no id is held; the field is volatile because the heartbeat thread clears it
     * outside any lock.
     */
    private volatile Long workerId;
    private final AtomicInteger heartBeatFailCount = new AtomicInteger(0);
    /**
     * Integer quotient of expiry minutes over beat minutes: 30 and 10 give 3 tolerated errors.
     */
    private final int maxHeartBeatFailTimes;

    private final long maxWorkerId;
    private final long workerIdShift;
    private final long dataCenterIdShift;
    private final long timestampShift;
    private final long sequenceMask;

    private final SnowflakeProperties snowflakeProperties;
    private final RedisUtils redisUtils;
    /**
     * Per-class counters keyed by canonical name, used only with splitSequenceByClass and touched
     * only under the generateId lock.
     */
    private final Map<String, Long> sequenceMap = new HashMap<>();
    private final ScheduledExecutorService executorService;

    private long lastTimestamp = -1L;
    private long sequence = 0L;

    /**
     * @param snowflakeProperties 配置
     * @param redisUtils          redisUtils
     */
    public SnowflakeIdGenerator(SnowflakeProperties snowflakeProperties, RedisUtils redisUtils) {
        this.snowflakeProperties = snowflakeProperties == null ? new SnowflakeProperties() : snowflakeProperties;
        this.redisUtils = redisUtils;
        // 最大值
        long maxDataCenterId = ~(-1L << this.snowflakeProperties.getDataCenterIdBits());
        if (this.snowflakeProperties.getDataCenterId() > maxDataCenterId) {
            throw new BaseException("dataCenterId[" + this.snowflakeProperties.getDataCenterId() + "] bigger than maxDataCenterId[" + maxDataCenterId + "]");
        }
        this.maxWorkerId = ~(-1L << this.snowflakeProperties.getWorkerIdBits());

        //计算每个字段的位移
        long sequenceBits = 22L - this.snowflakeProperties.getDataCenterIdBits() - this.snowflakeProperties.getWorkerIdBits();
        // The low 22 bits hold data center, worker and sequence; with 5 and 5 bits the sequence
        // gets 12, the shifts are 12, 17 and 22, and sequenceMask is 4095.
        this.workerIdShift = sequenceBits;
        this.dataCenterIdShift = sequenceBits + this.snowflakeProperties.getWorkerIdBits();
        this.timestampShift = sequenceBits + this.snowflakeProperties.getWorkerIdBits() + this.snowflakeProperties.getDataCenterIdBits();
        // 计算单毫秒支持的序列号值
        this.sequenceMask = ~(-1L << sequenceBits);

        // An explicit workerId wins and is checked only against the upper bound.
        if (this.snowflakeProperties.getWorkerId() != null) {
            workerId = this.snowflakeProperties.getWorkerId();
            if (workerId > maxWorkerId) {
                throw new BaseException("new workerId[" + workerId + "] bigger than maxWorkerId[" + maxWorkerId + "]");
            }
        } else if (this.snowflakeProperties.isRedisWorkerId() && redisUtils != null) {
            // Throws BaseException when no id can be obtained, which fails construction.
            newRedisWorkerId();
        } else {
            workerId = macWorkerId();
        }

        //如果配置了心跳自动续命
        if (this.snowflakeProperties.getRedisHeartBeatMinutes() > 0
                && this.snowflakeProperties.isRedisWorkerId() && redisUtils != null) {
            this.maxHeartBeatFailTimes = this.snowflakeProperties.getRedisWorkerIdExpireMinutes()
                    / this.snowflakeProperties.getRedisHeartBeatMinutes();
            this.executorService = new ScheduledThreadPoolExecutor(2, r -> {
                Thread thread = new Thread(r);
                thread.setDaemon(true);
                thread.setName(SnowflakeIdGenerator.class.getName() + "_redisHeatBeat");
                return thread;
            });
            // Scheduled once; each BeatTask schedules the next, forming a chain of one-shot runs.
            this.executorService.schedule(new BeatTask(), this.snowflakeProperties.getRedisHeartBeatMinutes(),
                    TimeUnit.MINUTES);
        } else {
            this.maxHeartBeatFailTimes = 0;
            this.executorService = null;
        }
    }

    @Override
    public synchronized Long generateId(Object entity) {
        // Null only in Redis mode, after the heartbeat has dropped the id; a failed claim throws
        // out of generateId.
        if (this.workerId == null) {
            newRedisWorkerId();
        }
        Class<?> clazz;
        if (entity instanceof Class) {
            clazz = (Class) entity;
        } else {
            clazz = entity.getClass();
        }
        long currentTimestamp = System.currentTimeMillis();

        // A small backward jump has already been waited out, so the call restarts with a fresh
        // clock reading.
        if (checkTimeBackward(currentTimestamp)) {
            return generateId(entity);
        }

        // 根据clazz设置sequence
        if (this.snowflakeProperties.isSplitSequenceByClass()) {
            // Per-class counters let two classes share a sequence value in the same millisecond,
            // so IDs are then distinct only within one class.
            sequence = sequenceMap.getOrDefault(clazz.getCanonicalName(), 0L);
        }

        if (lastTimestamp == currentTimestamp) {
            // With 12 bits, 4095 + 1 masks to 0: the millisecond is used up, so the code spins to
            // the next one and issues sequence 0 there.
            sequence = (sequence + 1) & sequenceMask;
            if (sequence == 0L) {
                currentTimestamp = waitUntilNextTime(lastTimestamp);
            }
        } else {
            sequence = 0L;

            if (this.snowflakeProperties.isSplitSequenceByClass()) {
                sequenceMap.clear();
            }
        }

        // 上次生成ID的时间戳
        lastTimestamp = currentTimestamp;
        // 移位并通过或运算拼到一起组成64位的ID
        long timestamp = (currentTimestamp - this.snowflakeProperties.getEpoch()) << timestampShift;
        // Read into a local because the heartbeat may null the field; the loop claims a new id,
        // and a failed claim throws instead of looping.
        Long currentWorkerId = this.workerId;
        while (currentWorkerId == null) {
            newRedisWorkerId();
            currentWorkerId = this.workerId;
        }
        long workerIdPart = currentWorkerId << workerIdShift;
        long dataCenterIdPart = this.snowflakeProperties.getDataCenterId() << dataCenterIdShift;

        if (this.snowflakeProperties.isSplitSequenceByClass()) {
            sequenceMap.put(clazz.getCanonicalName(), sequence);
        }
        // With shifts 22/17/12, data center 1, worker 3 and sequence 5 add 131072 + 12288 + 5 to
        // the timestamp part.
        return timestamp | dataCenterIdPart | workerIdPart | sequence;
    }

    /**
     * 避免时钟回拔<p>
     * ---当前时钟时间小于上次时间,异常并且可以从redis获取新的workerId
     *
     * @param currentTimestamp 当前毫秒，时间戳
     * @return True 表示发生时钟回拔
     */
    private boolean checkTimeBackward(long currentTimestamp) {
        // With maxBackwardMs 5 and last 1000, a reading of 997 parks for 3 ms while holding the
        // lock and then retries; a reading of 990 either switches the Redis worker id or throws.
        if (currentTimestamp < this.lastTimestamp) {
            long offset = this.lastTimestamp - currentTimestamp;
            if (offset <= this.snowflakeProperties.getMaxBackwardMs()) {
                LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(offset));
                return true;
            } else if (this.snowflakeProperties.isRedisWorkerId() && redisUtils != null) {
                // 发现时钟回拔过多，并且可以从redis获取新的workerId
                newRedisWorkerId();
                // A new worker id means a fresh ID space, so the earlier clock reading is accepted
                // and counting restarts.
                this.lastTimestamp = currentTimestamp;
                this.sequence = 0L;

                if (snowflakeProperties.isSplitSequenceByClass()) {
                    sequenceMap.clear();
                }
            } else {
                throw new BaseException("currentTimestamp[" + currentTimestamp + "] less than lastTimestamp[" + this.lastTimestamp + "]");
            }
        }
        return false;
    }

    /**
     * 保证sequence到达最大值时生成时间晚于lastStamp
     *
     * @param lastTimestamp 不能小于最后一个时间戳的值
     * @return 大于lastTimestamp的最近的当前时间毫秒
     */
    private long waitUntilNextTime(long lastTimestamp) {
        long timestamp = System.currentTimeMillis();
        while (timestamp <= lastTimestamp) {
            timestamp = System.currentTimeMillis();
        }

        return timestamp;
    }

    public Long getWorkerId() {
        return workerId;
    }

    public void destroy() {
        logger.info("SnowflakeIdGenerator destroy");
        // Under the executor's default policy, an already scheduled beat may still run; its
        // reschedule is then rejected, caught and logged.
        if (executorService != null) {
            executorService.shutdown();
        }
        if (snowflakeProperties.isRedisWorkerId() && redisUtils != null) {
            // 归还旧的workerId
            returnOldWorkerId(workerId);
        }
    }

    /**
     * Called from the constructor, generateId and checkTimeBackward; it acquires a popped or newly
     * created id first and hands the old one back last.
     */
    private synchronized void newRedisWorkerId() {
        String key = snowflakeProperties.getRedisWorkerIdPrefix()
                + REDIS_WORKER_ID_LIST_PREFIX + snowflakeProperties.getDataCenterId();
        Long oldWorkerId = null;
        // Cleared so readers see no id mid-switch; the old value is kept so it can be restored on
        // failure or returned afterwards.
        if (workerId != null) {
            oldWorkerId = workerId;
            workerId = null;
        }
        // The serializer may hand a small number back as an Integer, as with the last worker id.
        Object returnedWorkerId = redisUtils.listLeftPop(key);
        Long poppedId = returnedWorkerId == null ? null : ((Number) returnedWorkerId).longValue();
        // With heartbeat, a popped id must also be claimed; if another instance holds its claim
        // key, the id is discarded and a new one is searched for.
        if (poppedId != null && snowflakeProperties.getRedisHeartBeatMinutes() > 0
                && !Boolean.TRUE.equals(redisUtils.setIfAbsent(buildUsingWorkerIdKey(poppedId), 1,
                snowflakeProperties.getRedisWorkerIdExpireMinutes() * 60L))) {
            poppedId = null;
        }
        workerId = poppedId;
        if (workerId == null) {
            // 查找一个未使用的
            Long newId = null;
            try {
                newId = createNewRedisWorkerId();
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
            if (newId == null) {
                // The previous id is restored so generation can continue with it, while the caller
                // still gets the exception.
                workerId = oldWorkerId;
                throw new BaseException("create new redis workerId failed");
            } else {
                workerId = newId;
            }
        }

        // Returned only after a replacement is held, so this call cannot pop its own id back.
        returnOldWorkerId(oldWorkerId);
        logger.info("Get new redis workerId[{}]", workerId);
    }

    private Long createNewRedisWorkerId() {
        // Scans round-robin after the last claimed id: with max 31 and last 5 it tries 6 to 31,
        // then 0 to 4, keeping the first claim key it can set.
        if (snowflakeProperties.getRedisHeartBeatMinutes() > 0) {
            String lastWorkerIdKey = this.snowflakeProperties.getRedisWorkerIdPrefix()
                    + REDIS_LAST_WORKER_ID_BEAT_PREFIX + this.snowflakeProperties.getDataCenterId();
            Object lastWorkerId = redisUtils.get(lastWorkerIdKey);
            long lastId;
            // The stored value may read back as Integer or Long; anything else, including no
            // value, starts the scan as though the last id were maxWorkerId.
            if (lastWorkerId instanceof Integer) {
                lastId = ((Integer) lastWorkerId).longValue();
            } else if (lastWorkerId instanceof Long) {
                lastId = (Long) lastWorkerId;
            } else {
                lastId = this.maxWorkerId;
            }
            // 尝试一圈，有空闲则使用，无空闲则返回为null，不变更上次使用的workeId
            for (long i = lastId + 1; i != lastId; i++) {
                if (i > this.maxWorkerId) {
                    i = 0;
                    if (i == lastId) {
                        break;
                    }
                }
                Boolean result = redisUtils.setIfAbsent(this.buildUsingWorkerIdKey(i), 1,
                        this.snowflakeProperties.getRedisWorkerIdExpireMinutes() * 60L);
                if (Boolean.TRUE.equals(result)) {
                    // 查找到一个，设置最后使用的workId
                    redisUtils.set(lastWorkerIdKey, i);
                    heartBeatFailCount.set(0);
                    return i;
                }
            }
            logger.warn("Not enough workerId");
            return null;
        } else {
            String lastWorkerIdKey = this.snowflakeProperties.getRedisWorkerIdPrefix()
                    + REDIS_LAST_WORKER_ID_NO_BEAT_PREFIX + this.snowflakeProperties.getDataCenterId();
            // Without heartbeat, the counter value minus one is the id: 1 gives 0, and with max 31
            // a value of 33 gives 32, which is refused.
            long maxId = redisUtils.generate(lastWorkerIdKey);
            if (maxId - 1 > this.maxWorkerId) {
                logger.warn("Not enough workerId");
                return null;
            }

            return maxId - 1;
        }
    }

    private String buildUsingWorkerIdKey(Long usingWorkerId) {
        // Data center 1 and id 7 give prefix + "usingWorkerId:1:7".
        return snowflakeProperties.getRedisWorkerIdPrefix()
                + REDIS_USING_WORKER_ID_PREFIX + snowflakeProperties.getDataCenterId()
                + ":" + usingWorkerId;
    }

    private void returnOldWorkerId(Long oldWorkerId) {
        if (oldWorkerId != null) {
            // 回归workerId
            try {
                // Pushed to the tail while newRedisWorkerId pops from the head, so handed-back ids
                // are reused oldest first.
                redisUtils.listRightPush(snowflakeProperties.getRedisWorkerIdPrefix()
                        + REDIS_WORKER_ID_LIST_PREFIX + snowflakeProperties.getDataCenterId(), oldWorkerId);
                if (snowflakeProperties.getRedisHeartBeatMinutes() > 0) {
                    // Deleting the claim key lets whoever pops this id claim it.
                    redisUtils.del(buildUsingWorkerIdKey(oldWorkerId));
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 获取workerId
     *
     * @return 当机器有多个地址时，可能导致此值在多实例下重复
     */
    private long macWorkerId() {
        long id;
        try {
            InetAddress ip = InetAddress.getLocalHost();
            NetworkInterface network = NetworkInterface.getByInetAddress(ip);
            if (network == null || network.getHardwareAddress() == null) {
                id = 1L;
            } else {
                // The masks undo sign extension of the last two MAC bytes; >> 6 keeps the top 10
                // of those 16 bits, and the modulo fits the result to maxWorkerId.
                byte[] mac = network.getHardwareAddress();
                // 取mac地址的最后两个字节
                id = ((0x000000FF & (long) mac[mac.length - 1])
                        | (0x0000FF00 & (((long) mac[mac.length - 2]) << 8))) >> 6;
                id = id % (maxWorkerId + 1);
            }
            // 加入进程ID
            String name = ManagementFactory.getRuntimeMXBean().getName();
            // The text before @ in the runtime name is appended to the base as a string, so 5 and
            // 1234 hash "51234"; the low 16 bits modulo maxWorkerId + 1 give the id.
            if (StringUtils.isNotBlank(name)) {
                // GET jvmPid
                id = ((id + name.split("@")[0]).hashCode() & 0xffff) % (maxWorkerId + 1);
            }
        } catch (Exception e) {
            throw new BaseException("create workerId by mac failed:" + e.getMessage(), e);
        }
        logger.info("Get new mac workerId[{}]", id);
        return id;
    }

    class BeatTask implements Runnable {
        @Override
        public void run() {
            // Only a held id is extended, but each run still schedules the next beat.
            if (workerId != null) {
                try {
                    Boolean expire = redisUtils.expire(
                            buildUsingWorkerIdKey(workerId), snowflakeProperties.getRedisWorkerIdExpireMinutes() * 60L);
                    // A false or null result means the claim key is gone, so the id is dropped at
                    // once.
                    if (Boolean.TRUE.equals(expire)) {
                        heartBeatFailCount.set(0);
                    } else {
                        workerId = null;
                    }

                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    // Consecutive errors count up; at maxHeartBeatFailTimes the id is dropped, and
                    // when expiry is shorter than the beat that limit is 0, so the first error
                    // drops it.
                    if (heartBeatFailCount.incrementAndGet() >= maxHeartBeatFailTimes) {
                        // 让ID重新从Redis中获取
                        workerId = null;
                        heartBeatFailCount.set(0);
                    }
                }
            }
            if (executorService != null) {
                try {
                    // 开始新的定时器
                    executorService.schedule(new BeatTask(), snowflakeProperties.getRedisHeartBeatMinutes(),
                            TimeUnit.MINUTES);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
    }
}
