/*
 * Implements RedisUtils over a CtgJedisPool. Each operation borrows a ProxyJedis in
 * try-with-resources, encodes the String key as UTF-8 bytes, and serializes values and hash fields
 * with one JDK serializer. Any failure is rethrown as CtgRedisException, except lock attempts,
 * which report a JedisDataException as false. The "Origin" methods use the key as given. generate,
 * hasKey, lock and unlock first pass it through getKey or generateLockKey. Lock values combine
 * lockOwner with the calling thread's id, so only the same instance and thread can unlock.
 */
package com.renrelin.msf.commons.cache;

import com.ctg.itrdc.cache.pool.CtgJedisPool;
import com.ctg.itrdc.cache.pool.ProxyJedis;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.core.env.Environment;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.RedisSerializer;

import redis.clients.jedis.exceptions.JedisDataException;

public class CtgRedisUtils implements RedisUtils {

    private final CtgJedisPool ctgJedisPool;

    private final Environment environment;

    /**
     * Shared by values and hash fields, and exposed through getValueSerializer, so other code can
     * decode bytes written here. On null input it deserializes to null.
     */
    private final JdkSerializationRedisSerializer serializer;

    /**
     * This instance's part of the lock values; with the thread's id it names the lock's holder.
     */
    private final String lockOwner = UUID.randomUUID().toString();

    public CtgRedisUtils(CtgJedisPool ctgJedisPool, Environment environment) {

        this.ctgJedisPool = ctgJedisPool;

        this.environment = environment;

        this.serializer = new JdkSerializationRedisSerializer();
    }

    @Override
    public void setOrigin(String key, Object value) {
        // Try-with-resources closes the borrowed connection whether the command succeeds or
        // throws.
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            jedis.set(getByteOriginKey(key), serializer.serialize(value));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public void setOrigin(String key, Object value, long time) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // The time is in seconds and is cast to int; for example 3600 keeps the key for one
            // hour.
            jedis.setex(getByteOriginKey(key), (int) time, serializer.serialize(value));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Boolean setIfAbsentOrigin(String key, Object value) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            Long flag = jedis.setnx(getByteOriginKey(key), serializer.serialize(value));
            // SETNX returns 1 when it wrote and 0 when the key existed. A null reply is treated as
            // not written.
            return null != flag && flag > 0;
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Boolean setIfAbsentOrigin(String key, Object value, long time) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            byte[] byteKey = getByteOriginKey(key);
            Long flag = jedis.setnx(byteKey, serializer.serialize(value));
            boolean result = (null != flag && flag > 0);
            // The TTL is set only when this call created the key, so an existing key keeps its own
            // expiry. SETNX and EXPIRE are sent as two separate commands.
            if (result) {
                jedis.expire(byteKey, (int) time);
            }
            return result;
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Boolean setIfPresentOrigin(String key, Object value) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            byte[] byteKey = getByteOriginKey(key);
            Boolean exists = jedis.exists(byteKey);

            // A null from exists counts as absent. A plain SET replaces the value and drops any
            // TTL the key had.
            if (Boolean.TRUE.equals(exists)) {
                jedis.set(byteKey, serializer.serialize(value));
                return true;
            }
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
        // Reached only when the key did not exist, and nothing is written in that case.
        return false;
    }


    @Override
    public Boolean setIfPresentOrigin(String key, Object value, long time) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            byte[] byteKey = getByteOriginKey(key);
            Boolean exists = jedis.exists(byteKey);

            if (Boolean.TRUE.equals(exists)) {
                // SETEX replaces both the value and the TTL of the existing key.
                jedis.setex(byteKey, (int) time, serializer.serialize(value));
                return true;
            }
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
        return false;
    }

    @Override
    public Object getOrigin(String key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // A missing key makes get return null, which deserializes to null.
            return serializer.deserialize(jedis.get(getByteOriginKey(key)));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Object getOrigin(String key, boolean allowLocalCache) {
        // allowLocalCache is ignored, and every read goes to Redis.
        return getOrigin(key);
    }


    @Override
    public long generate(String key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // The key is first run through getKey, unlike the Origin methods. INCR on a missing
            // key starts from 0, so the first call returns 1.
            return jedis.incr(getByteOriginKey(getKey(key)));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public long generate(String key, Date expireTime) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            byte[] byteOriginKey = getByteOriginKey(getKey(key));
            // The absolute expiry is reapplied on every call. Millisecond precision is truncated,
            // so 1,999 ms becomes 1 s.
            Long flag = jedis.incr(byteOriginKey);
            // EXPIREAT expects a unix timestamp in seconds
            jedis.expireAt(byteOriginKey, expireTime.getTime() / 1000L);
            return flag;
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public long generate(String key, int increment) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // A negative increment decrements. On a missing key, increment 5 returns 5.
            return jedis.incrBy(getByteOriginKey(getKey(key)), increment);
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public long generate(String key, int increment, Date expireTime) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            byte[] byteOriginKey = getByteOriginKey(getKey(key));
            Long flag = jedis.incrBy(byteOriginKey, increment);
            // EXPIREAT expects a unix timestamp in seconds
            jedis.expireAt(byteOriginKey, expireTime.getTime() / 1000L);
            return flag;
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Long delOrigin(String... key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // Each key is UTF-8 encoded separately. The reply counts only the keys that existed
            // and were removed.
            return jedis.del(Arrays.stream(key).map(this::getByteOriginKey).toArray(byte[][]::new));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }


    @Override
    public void putHashOrigin(String key, Object hashKey, Object value) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // The field name is the JDK-serialized hashKey, so it can be read back only with the
            // same serializer, as getHashOrigin and delHashOrigin do.
            jedis.hset(getByteOriginKey(key), serializer.serialize(hashKey), serializer.serialize(value));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Object getHashOrigin(String key, Object hashKey) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // A missing key or field gives null.
            return serializer.deserialize(jedis.hget(getByteOriginKey(key), serializer.serialize(hashKey)));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public void delHashOrigin(String key, Object... hashKeys) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // Fields are serialized the same way as in putHashOrigin, so equal hash keys produce
            // matching bytes.
            jedis.hdel(getByteOriginKey(key), Arrays.stream(hashKeys).map(serializer::serialize).toArray(byte[][]::new));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Set<Object> hashKeysOrigin(String key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // Each stored field is deserialized back to its object before being collected into the
            // set.
            return jedis.hkeys(getByteOriginKey(key)).stream().map(serializer::deserialize).collect(Collectors.toSet());
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }


    @Override
    public Map<Object, Object> entriesHashOrigin(String key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            Map<byte[], byte[]> hgetAll = jedis.hgetAll(getByteOriginKey(key));
            Map<Object, Object> result;
            // Guards a null reply. A missing key normally arrives as an empty map and yields an
            // empty HashMap.
            if (hgetAll != null) {
                result = new HashMap<>();
                for (Map.Entry<byte[], byte[]> entry : hgetAll.entrySet()) {
                    result.put(serializer.deserialize(entry.getKey()), serializer.deserialize(entry.getValue()));
                }
            } else {
                result = Collections.emptyMap();
            }
            return result;
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Long listLeftPushOrigin(String key, Object value) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // Returns the list length after the push.
            return jedis.lpush(getByteOriginKey(key), serializer.serialize(value));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Long listRightPushOrigin(String key, Object value) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            return jedis.rpush(getByteOriginKey(key), serializer.serialize(value));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Object listLeftPopOrigin(String key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // Popping an empty or missing list gives null.
            return serializer.deserialize(jedis.lpop(getByteOriginKey(key)));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Object listRightPopOrigin(String key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            return serializer.deserialize(jedis.rpop(getByteOriginKey(key)));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Boolean expireOrigin(String key, long time) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // EXPIRE replies 1 when the TTL was set and 0 when the key does not exist, so a
            // missing key gives false.
            Long flag = jedis.expire(getByteOriginKey(key), (int) time);
            return null != flag && flag > 0;
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public boolean lock(String key, long time) {
        // The lock key comes from generateLockKey, and time is in seconds.
        return lockOrigin(generateLockKey(key), time);
    }

    @Override
    public void unlock(String key) {
        unlockOrigin(generateLockKey(key));
    }

    @Override
    public boolean lockOrigin(String key, long time) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // The key goes to the pool's lock call as a String, not through getByteOriginKey.
            // Seconds are converted to milliseconds, so 30 becomes 30000. A JedisDataException
            // from this call yields false.
            jedis.lock(key, lockValue(), time * 1000L, 0L);
            return true;
        } catch (JedisDataException e) {
            return false;
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public void unlockOrigin(String key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            // Deleted only while it holds this thread's value, so a lock another caller took
            // after this one's lapsed stays.
            jedis.unlock(key, lockValue());
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    private String lockValue() {
        // Gives "<lockOwner>:<thread id>". The same thread on this instance always builds the same
        // value, while any other thread or instance builds a different one.
        return lockOwner + ":" + Thread.currentThread().getId();
    }

    @Override
    public Boolean hasKey(String key) {
        // Applies getKey first, whereas hasKeyOrigin checks the key exactly as given.
        return hasKeyOrigin(getKey(key));
    }

    @Override
    public Boolean hasKeyOrigin(String key) {
        try (ProxyJedis jedis = ctgJedisPool.getResource()) {
            return jedis.exists(getByteOriginKey(key));
        } catch (Exception e) {
            throw new CtgRedisException(e);
        }
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public RedisSerializer<?> getValueSerializer() {
        return serializer;
    }

    protected byte[] getByteOriginKey(String key) {
        // Fixed to UTF-8, so the same string maps to the same bytes whatever the platform charset.
        // It is protected and non-final, so subclasses may override it.
        return key.getBytes(StandardCharsets.UTF_8);
    }
}
