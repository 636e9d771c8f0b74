/*
 * Parses Redis node strings of the form host:port into Jedis HostAndPort values when the
 * commons.redis.type property is ctg. getNodeList feeds each non-blank entry through getRedisNode
 * and keeps only the results that are not null, so the returned list holds only parsed nodes.
 */
package com.renrelin.msf.commons.cache.ctg;

import com.renrelin.msf.commons.cache.RedisProperties;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import redis.clients.jedis.HostAndPort;

@Configuration
@ConditionalOnProperty(value = "commons.redis.type", havingValue = "ctg")
public class CtgRedisConfig {

    private final RedisProperties redisProperties;

    public CtgRedisConfig(RedisProperties redisProperties) {
        this.redisProperties = redisProperties;
    }

    /**
     * Returns null instead of throwing when the colon or either part is missing. For example, "
     * cache1:6379 " gives host cache1 and port 6379, while "cache1" gives null. Any part after a
     * second colon is ignored, and a non-numeric port throws NumberFormatException.
     */
    private HostAndPort getRedisNode(String node) {
        String[] nodeObj = node.trim().split(":");
        if (nodeObj.length > 1) {
            String host = nodeObj[0];
            String port = nodeObj[1];
            return (isNotEmpty(host) && isNotEmpty(port)) ? new HostAndPort(host, Integer.valueOf(port)) : null;
        }
        return null;
    }

    private boolean isNotEmpty(String str) {
        return !(StringUtils.isEmpty(str) || StringUtils.isEmpty(str.trim()));
    }

    /**
     * Null or empty input yields an empty, modifiable list, never null.
     */
    private List<HostAndPort> getNodeList(List<String> nodes) {
        List<HostAndPort> nodeList = new ArrayList<>();
        if (CollectionUtils.isEmpty(nodes)) {
            return nodeList;
        } else {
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
    }
}
