/*
 * Sets up Redis access for the "ctg" cache type. It reads node strings like "host:port" from
 * RedisProperties, turns them into HostAndPort entries and appends them to the pool settings
 * before building the CtgJedisPool. That pool is then handed to CtgRedisUtils, the bean callers
 * use for cache operations. The message listener container is separate and runs on whatever
 * RedisConnectionFactory the context supplies, not on this pool.
 */
package com.renrelin.msf.commons.cache;

import com.ctg.itrdc.cache.pool.CtgJedisPool;
import com.ctg.itrdc.cache.pool.CtgJedisPoolConfig;
import com.ctg.itrdc.cache.pool.CtgJedisPoolException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import redis.clients.jedis.HostAndPort;

/**
 * Active only when commons.redis.type is "ctg"; supplies the pool, the CtgRedisUtils bean and the
 * listener container over the application's Redis connection.
 */
@Configuration
@ConditionalOnProperty(value = "commons.redis.type", havingValue = "ctg")
public class CtgRedisConfig {

    /**
     * Bound settings that supply both the raw node strings and the base CtgJedisPoolConfig read by
     * ctgJedisPool().
     */
    private final RedisProperties redisProperties;


    public CtgRedisConfig(RedisProperties redisProperties) {
        this.redisProperties = redisProperties;
    }

    /**
     * Expects "host:port", e.g. " host1:6379 " gives host1 and 6379. No colon, a blank host or a
     * port that is not a number gives null.
     */
    private HostAndPort getRedisNode(String node) {
        // Only the first two colon-separated parts are used, so "h:1:x" still yields h and 1. The
        // host is not trimmed again after the split.
        String[] nodeObj = node.trim().split(":");
        if (nodeObj.length > 1) {
            String host = nodeObj[0];
            String port = nodeObj[1];

            // A port matching \d+ but too large for an int makes Integer.valueOf throw
            // NumberFormatException instead of returning null.
            if (isNotEmpty(host) && port.trim().matches("\\d+")) {
                return new HostAndPort(host, Integer.valueOf(port.trim()));
            }
        }
        return null;
    }

    private boolean isNotEmpty(String str) {
        // False for null, for "" and for whitespace-only strings such as "  ".
        return !StringUtils.isEmpty(str) && !StringUtils.isEmpty(str.trim());
    }

    /**
     * A null or empty input gives an empty list, and entries that are blank or unparsable are
     * dropped without error. For example ["a:1", " ", "b"] gives just [a:1].
     */
    private List<HostAndPort> getNodeList(List<String> nodes) {
        List<HostAndPort> nodeList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(nodes)) {
            for (String node : nodes) {
                if (isNotEmpty(node)) {
                    HostAndPort redisNode = getRedisNode(node);
                    if (null != redisNode) {
                        nodeList.add(redisNode);
                    }
                }
            }
            return nodeList;
        }
        return nodeList;
    }

    @Bean
    public RedisMessageListenerContainer listenerContainer(RedisConnectionFactory connectionFactory) {
        // The container uses the injected connection factory, so pub/sub listeners do not go
        // through the CTG pool.
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        return container;
    }

    @Bean
    public CtgJedisPool ctgJedisPool() throws CtgJedisPoolException {
        List<HostAndPort> nodeList = getNodeList(redisProperties.getNodes());

        // The parsed nodes are added to the object returned by clone(), and addAll appends, so any
        // nodes already in that config stay ahead of them.
        CtgJedisPoolConfig poolConfig = redisProperties.getCtg().clone();
        poolConfig.getNodes().addAll(nodeList);
        // A CtgJedisPoolException from the constructor is declared, so a pool that cannot be built
        // makes bean creation fail.
        return new CtgJedisPool(poolConfig);
    }

    @Bean
    public CtgRedisUtils ctgRedisUtils(CtgJedisPool ctgJedisPool, Environment environment) {
        // The Environment is passed through for callers that read it back via getEnvironment().
        return new CtgRedisUtils(ctgJedisPool, environment);
    }
}
