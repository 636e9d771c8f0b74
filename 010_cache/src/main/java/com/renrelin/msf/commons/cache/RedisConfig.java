/*
 * Builds the Spring beans for a Jedis-based Redis connection from the injected RedisProperties.
 * Node strings of the form host:port become either a cluster configuration holding every valid
 * node or a standalone configuration taken from the first node, and pool settings are copied over
 * only when they are set. jedisConnectionFactory then picks which of these to use from the cluster
 * and usePool flags. The factory it returns backs a RedisTemplate with string keys. Both the
 * cluster and standalone configurations are always built, because the factory bean takes both as
 * parameters.
 */
package com.renrelin.msf.commons.cache;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.RedisNode;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import redis.clients.jedis.JedisPoolConfig;

@Configuration
@EnableConfigurationProperties(RedisProperties.class)
public class RedisConfig {
    /**
     * Every bean method below reads these properties at the moment the bean is created.
     */
    @Autowired
    private RedisProperties  redisProperties;

    /**
     * 配置监听器容器
     * @param connectionFactory redis 连接工厂
     * @return RedisMessageListenerContainer
     */

    @Bean
    RedisMessageListenerContainer container(RedisConnectionFactory connectionFactory) {
        // No listeners are registered here, so the container only holds the connection factory
        // that the context supplies.
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        return container;
    }

    @Bean
    public RedisClusterConfiguration redisClusterConfiguration(){
        RedisClusterConfiguration redisClusterConfiguration = new RedisClusterConfiguration();
        // With no nodes, an empty cluster configuration is still returned, because
        // jedisConnectionFactory needs one injected even in standalone mode.
        if (CollectionUtils.isEmpty(redisProperties.getNodes())){
            return redisClusterConfiguration;
        }
        List<String> nodes=redisProperties.getNodes();
        // Malformed entries are dropped without error, so ["redis-a:7000", "redis-b"] yields a
        // single cluster node.
        List<RedisNode> nodeList = getNodeList(nodes);
        redisClusterConfiguration.setClusterNodes(nodeList);
        // A null maxRedirects leaves the library's default redirect limit in place.
        if (null != redisProperties.getMaxRedirects() ){
            redisClusterConfiguration.setMaxRedirects(redisProperties.getMaxRedirects());
        }
        return redisClusterConfiguration;
    }

    @Bean
    public RedisStandaloneConfiguration redisStandaloneConfiguration() {
        RedisStandaloneConfiguration redisStandaloneConfiguration = new RedisStandaloneConfiguration();
        if (CollectionUtils.isEmpty(redisProperties.getNodes())){
            return  redisStandaloneConfiguration;
        }
        // 单机模式只使用第一个节点
        List<String> nodes = redisProperties.getNodes();
        // For example "redis-a:6379" splits into host "redis-a" and port 6379. Any later entries
        // in the list are ignored here.
        String nodeStr = nodes.get(0);
        String[] nodeObj = nodeStr.trim().split(":");
        // An entry with no colon, such as "redis-a", splits into one part and leaves the default
        // host and port.
        if (nodeObj.length > 1) {
            String host = nodeObj[0];
            String port = nodeObj[1];
            if (isNotEmpty(host) && isNotEmpty(port)) {
                // The port is trimmed, so "host: 6380" is accepted; a non-numeric port leaves the
                // default host and port in place.
                try {
                    int portNum = Integer.parseInt(port.trim());
                    redisStandaloneConfiguration.setHostName(host);
                    redisStandaloneConfiguration.setPort(portNum);
                } catch (NumberFormatException e) {
                    // keep the default host and port
                }
            }
        }
        return redisStandaloneConfiguration;
    }

    @Bean
    public JedisPoolConfig jedisPoolConfig(){
        JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();

        // Each pool setting is copied only when the property is non-null, so every unset property
        // keeps the JedisPoolConfig default.
        if (null != redisProperties.getMaxTotal() ){
            jedisPoolConfig.setMaxTotal(redisProperties.getMaxTotal());
        }
        if (null != redisProperties.getMaxIdle() ){
            jedisPoolConfig.setMaxIdle(redisProperties.getMaxIdle());
        }
        if (null != redisProperties.getMinIdle() ){
            jedisPoolConfig.setMinIdle(redisProperties.getMinIdle());
        }
        if (null != redisProperties.getMaxWaitMillis() ){
            jedisPoolConfig.setMaxWaitMillis(redisProperties.getMaxWaitMillis());
        }

        if (null != redisProperties.getMinEvictableIdleTimeMillis() ){
            jedisPoolConfig.setMinEvictableIdleTimeMillis(redisProperties.getMinEvictableIdleTimeMillis());
        }

        if (null != redisProperties.getNumTestsPerEvictionRun() ){
            jedisPoolConfig.setNumTestsPerEvictionRun(redisProperties.getNumTestsPerEvictionRun());
        }

        if (null != redisProperties.getTimeBetweenEvictionRunsMillis() ){
            jedisPoolConfig.setTimeBetweenEvictionRunsMillis(redisProperties.getTimeBetweenEvictionRunsMillis());
        }

        if (null != redisProperties.getTestOnBorrow() ){
            jedisPoolConfig.setTestOnBorrow(redisProperties.getTestOnBorrow());
        }
        return jedisPoolConfig;
    }

    @Bean
    public JedisConnectionFactory jedisConnectionFactory(RedisClusterConfiguration redisClusterConfiguration,
                                                         RedisStandaloneConfiguration redisStandaloneConfiguration,
                                                         JedisPoolConfig jedisPoolConfig){
        JedisConnectionFactory jedisConnectionFactory = null;
        // Only the cluster-with-pool branch passes jedisPoolConfig. With cluster off, the
        // standalone configuration is used and usePool has no effect.
        if(redisProperties.getCluster() && redisProperties.getUsePool()){
            jedisConnectionFactory = new JedisConnectionFactory(redisClusterConfiguration, jedisPoolConfig);
        } else if(redisProperties.getCluster()){
             jedisConnectionFactory = new JedisConnectionFactory(redisClusterConfiguration);
        } else {
            jedisConnectionFactory = new JedisConnectionFactory(redisStandaloneConfiguration);
        }

        // The timeout is applied after construction, so it holds in every one of the three modes.
        if (null != redisProperties.getTimeout() ){
            jedisConnectionFactory.setTimeout(redisProperties.getTimeout());
        }
        return jedisConnectionFactory;
    }


    @Bean
    public RedisTemplate redisTemplate(JedisConnectionFactory jedisConnectionFactory){
        RedisTemplate redisTemplate = new RedisTemplate();
        redisTemplate.setConnectionFactory(jedisConnectionFactory);
        // Only keys get the string serializer. Values, hash keys and hash values keep the
        // template's default serializer.
        RedisSerializer stringSerializer = new StringRedisSerializer();
        redisTemplate.setKeySerializer(stringSerializer);
        return redisTemplate;
    }

    @Bean
    public RedisUtils redisUtils() {
        return new RedisUtils();
    }


    private boolean isNotEmpty(String str) {
        // Null, "" and whitespace-only strings all count as empty, so "  " is rejected as a host
        // or port.
        return !StringUtils.isEmpty(str) && !StringUtils.isEmpty(str.trim());
    }

    private List<RedisNode> getNodeList(List<String> nodes) {
        List<RedisNode> nodeList = new ArrayList<RedisNode>();
        if (CollectionUtils.isEmpty(nodes)){
            return nodeList;
        }
        // Blank entries are skipped before parsing, and entries that fail to parse come back null
        // and are not added. The result can therefore be empty even when the input list is not.
        for (String node : nodes) {
            if (isNotEmpty(node)) {
                RedisNode redisNode = getRedisNode(node);
                if (null != redisNode) {
                    nodeList.add(redisNode);
                }
            }
        }
        return nodeList;
    }

    // 节点格式为 host:port，格式不符时返回 null
    private RedisNode getRedisNode(String node) {
        // Only the first two colon-separated parts are read, so "redis-a:7000:x" still gives
        // redis-a:7000. The port is trimmed before parsing, so "redis-a: 7000" is accepted.
        String[] nodeObj = node.trim().split(":");
        if (nodeObj.length > 1) {
            String host = nodeObj[0];
            String port = nodeObj[1];
            if (isNotEmpty(host) && isNotEmpty(port)) {
                try {
                    return new RedisNode(host, Integer.parseInt(port.trim()));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

}
